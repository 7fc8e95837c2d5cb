/*
 * Storage contract for ColorItem values: lookup by car color id and bulk save.
 */
package app.dao;

import java.util.List;

import ru.belrolia.iwayapp.domain.model.ColorItem;

public interface ColorDao {
    ColorItem getColor(int carColorId);

    void saveColors(List<ColorItem> colors);
}
