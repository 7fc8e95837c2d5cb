/*
 * Measures the children of a widget container and drives its constraint layout until their sizes
 * settle. When the optimization flags allow it and no child is in a chain or is a VirtualLayout,
 * measure first tries to resolve sizes directly. If that is not possible, or it does not settle
 * both axes, measure uses the container's Measurer to size the plain children and runs a first
 * layout on the container given at construction. It then remeasures the match-constraint widgets
 * and lays out again, up to two more times, while any size, baseline or solve request changes. One
 * MeasureState object and the matchConstraintWidgets list are reused across calls.
 */
package constraint;

import java.util.ArrayList;

import solver.LinearSolver;

import constraint.Anchor;
import widgets.Barrier;
import widgets.Guideline;
import widgets.HelperWidget;
import widgets.Optimizer;
import widgets.VirtualLayout;
import widgets.Widget;
import widgets.WidgetContainer;

public class ConstraintMeasurer {
    /**
     * The container supplies this callback. measure must fill in the measured fields of the state
     * it receives, and measureChildren invokes beginMeasure once after it has measured the plain
     * children.
     */
    public interface Measurer {
        void beginMeasure();
        
        void measure(final Widget widget, final MeasureState state);
    }
    
    /**
     * Record passed to Measurer.measure. measureWidget sets the behavior, dimension and pass
     * fields as inputs, and the measurer writes back the measured fields and needsSolving.
     */
    public static class MeasureState
    {
        /**
         * Values written into passType: PASS_NONE for the plain-children pass and as the idle
         * value, PASS_FIRST for the first remeasure round, and PASS_INTERMEDIATE for rounds that
         * follow an intermediate layout.
         */
        public static int PASS_NONE = 0;
        public static int PASS_FIRST = 1;
        public static int PASS_INTERMEDIATE = 2;
        /**
         * Cleared before each measure call, so it reads true only if the measurer set it for the
         * current widget.
         */
        public boolean needsSolving;
        public int passType;
        public Widget.SizeBehavior horizontalBehavior;
        public Widget.SizeBehavior verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
    }
    
    /**
     * Single instance reused for every widget; its fields describe only the most recently measured
     * widget.
     */
    private MeasureState measureInfo;
    /**
     * Fixed at construction. runMeasurePass lays out this container and the remeasure rounds read
     * its minimum sizes, while the methods otherwise act on their container argument.
     */
    private WidgetContainer layout;
    /**
     * Filled by collectMatchConstraints and read by measure, in the same order as the container's
     * children.
     */
    private final ArrayList matchConstraintWidgets;
    
    public ConstraintMeasurer(final WidgetContainer layout) {
        super();
        this.matchConstraintWidgets = new ArrayList();
        this.measureInfo = new MeasureState();
        this.layout = layout;
    }
    
    /**
     * Copies the widget's behaviors and current size into the shared state and lets the measurer
     * fill in the results. It then writes width, height and baseline back onto the widget and
     * returns the measurer's needsSolving flag.
     */
    private boolean measureWidget(final Measurer measurer, final Widget constraintWidget, final int passType) {
        final MeasureState measureInfo = this.measureInfo;
        measureInfo.horizontalBehavior = constraintWidget.getHorizontalBehavior();
        measureInfo.verticalBehavior = constraintWidget.getVerticalBehavior();
        measureInfo.horizontalDimension = constraintWidget.getWidth();
        measureInfo.verticalDimension = constraintWidget.getHeight();
        measureInfo.needsSolving = false;
        measureInfo.passType = passType;
        final Widget.SizeBehavior matchConstraint = Widget.SizeBehavior.MATCH_CONSTRAINT;
        final boolean b = measureInfo.horizontalBehavior == matchConstraint;
        final boolean b2 = measureInfo.verticalBehavior == matchConstraint;
        final boolean b3 = b && constraintWidget.dimensionRatio > 0.0f;
        final boolean b4 = b2 && constraintWidget.dimensionRatio > 0.0f;
        // An axis that is MATCH_CONSTRAINT with a positive ratio and match mode 4 is reported as
        // FIXED. Example: horizontal MATCH_CONSTRAINT, dimensionRatio 1.5 and matchModes[0] 4 make
        // the measurer see FIXED with horizontalDimension set to the current width.
        if (b3 && constraintWidget.matchModes[0] == 4) {
            measureInfo.horizontalBehavior = Widget.SizeBehavior.FIXED;
        }
        if (b4 && constraintWidget.matchModes[1] == 4) {
            measureInfo.verticalBehavior = Widget.SizeBehavior.FIXED;
        }
        // The measured fields are not reset between widgets, so the measurer must set all four or
        // the previous widget's values land on this one.
        measurer.measure(constraintWidget, measureInfo);
        constraintWidget.setWidth(measureInfo.measuredWidth);
        constraintWidget.setHeight(measureInfo.measuredHeight);
        constraintWidget.setHasBaseline(measureInfo.measuredHasBaseline);
        constraintWidget.setBaselineDistance(measureInfo.measuredBaseline);
        // Returning passType to PASS_NONE keeps the shared state idle between calls.
        measureInfo.passType = MeasureState.PASS_NONE;
        return measureInfo.needsSolving;
    }
    
    /**
     * Measures each child that is not a Guideline, a Barrier or excluded, once, skipping those
     * whose size is left to the match-constraint rounds in measure.
     */
    private void measureChildren(final WidgetContainer container) {
        final int size = container.children.size();
        final boolean optimizeDependencies = container.isOptimizationEnabled(64);
        final Measurer measurer = container.getMeasurer();
        for (int i = 0; i < size; ++i) {
            final Widget child = (Widget) container.children.get(i);
            if (!(child instanceof Guideline)) {
                if (!(child instanceof Barrier) && !child.isExcluded()) {
                    // Widgets whose runs are already resolved need no measuring.
                    if (!optimizeDependencies || child.horizontalRun == null || child.verticalRun == null || !child.horizontalRun.dimension.resolved || !child.verticalRun.dimension.resolved) {
                        final Widget.SizeBehavior horizontal = child.getBehavior(0);
                        final Widget.SizeBehavior vertical = child.getBehavior(1);
                        final Widget.SizeBehavior matchConstraint = Widget.SizeBehavior.MATCH_CONSTRAINT;
                        // b means skip: it is true when both axes are MATCH_CONSTRAINT and neither
                        // match mode is 1.
                        boolean b = horizontal == matchConstraint && child.widthMatchMode != 1 && vertical == matchConstraint && child.heightMatchMode != 1;
                        // With optimization flag 1 and a non-VirtualLayout child, more children
                        // are skipped. Example: width MATCH_CONSTRAINT with widthMatchMode 0, a
                        // height that is not MATCH_CONSTRAINT and no horizontal chain sets b. Any
                        // MATCH_CONSTRAINT axis with a positive ratio also sets b.
                        if (!b && container.isOptimizationEnabled(1) && !(child instanceof VirtualLayout)) {
                            if (horizontal == matchConstraint && child.widthMatchMode == 0 && vertical != matchConstraint && !child.isInHorizontalChain()) {
                                b = true;
                            }
                            if (vertical == matchConstraint && child.heightMatchMode == 0 && horizontal != matchConstraint && !child.isInHorizontalChain()) {
                                b = true;
                            }
                            if ((horizontal == matchConstraint || vertical == matchConstraint) && child.dimensionRatio > 0.0f) {
                                b = true;
                            }
                        }
                        if (!b) {
                            // Measured as PASS_NONE; the returned solve request is ignored here.
                            this.measureWidget(measurer, child, MeasureState.PASS_NONE);
                        }
                    }
                }
            }
        }
        // Runs after the loop, even when no child was measured.
        measurer.beginMeasure();
    }
    
    /**
     * Sets the container to the given size and runs layout pass number pass on the
     * construction-time layout. The minimums are saved, zeroed while the setters run, and then
     * restored.
     */
    private void runMeasurePass(final WidgetContainer container, final String reason, final int pass, final int width, final int height) {
        final int minWidth = container.getMinWidth();
        final int minHeight = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(width);
        container.setHeight(height);
        container.setMinWidth(minWidth);
        container.setMinHeight(minHeight);
        this.layout.setPass(pass);
        this.layout.layout();
    }
    
    /**
     * Chooses between direct resolution and the measure-layout loop described below; both paths
     * act on the container passed in.
     */
    public long measure(final WidgetContainer container, final int optimizations, final int paddingX, final int paddingY, final int widthMode, final int widthSize, final int heightMode, final int heightSize, final int lastWidth, final int lastHeight) {
        final Measurer measurer = container.getMeasurer();
        final int size = container.children.size();
        final int startWidth = container.getWidth();
        final int startHeight = container.getHeight();
        final boolean optimizeWrap = Optimizer.isEnabled(optimizations, 128);
        // Direct measurement is a candidate only when bit 128 or bit 64 is set in optimizations.
        boolean directMeasure = optimizeWrap || Optimizer.isEnabled(optimizations, 64);
        if (directMeasure) {
            for (int i = 0; i < size; ++i) {
                final Widget child = (Widget) container.children.get(i);
                final Widget.SizeBehavior horizontal = child.getHorizontalBehavior();
                final Widget.SizeBehavior matchConstraint = Widget.SizeBehavior.MATCH_CONSTRAINT;
                final boolean matchWidth = horizontal == matchConstraint;
                final boolean matchHeight = child.getVerticalBehavior() == matchConstraint;
                final boolean ratio = matchWidth && matchHeight && child.getDimensionRatio() > 0.0f;
                // A single child in a horizontal or vertical chain, or a single VirtualLayout,
                // turns direct measurement off for the whole call; the scan stops at the first
                // such child.
                if ((child.isInHorizontalChain() && ratio) || (child.isInVerticalChain() && ratio) || child instanceof VirtualLayout || child.isInHorizontalChain() || child.isInVerticalChain()) {
                    directMeasure = false;
                    break;
                }
            }
        }
        if (directMeasure && LinearSolver.measureFlag) {}
        // 1073741824 is the exact size mode.
        final boolean solveDirectly = directMeasure & ((widthMode == 1073741824 && heightMode == 1073741824) || optimizeWrap);
        boolean allSolved = false;
        int solvedAxes = 0;
        if (solveDirectly) {
            // An exact size is capped at the container's maximum. Example: max width 500 and
            // widthSize 720 give 500.
            final int min = Math.min(container.getMaxWidth(), widthSize);
            final int min1 = Math.min(container.getMaxHeight(), heightSize);
            // Measures are invalidated only when the size actually changes.
            if (widthMode == 1073741824 && container.getWidth() != min) {
                container.setWidth(min);
                container.invalidateMeasures();
            }
            if (heightMode == 1073741824 && container.getHeight() != min1) {
                container.setHeight(min1);
                container.invalidateMeasures();
            }
            // With both axes exact, one directMeasure call covers both axes and solvedAxes becomes
            // 2.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                allSolved = container.directMeasure(optimizeWrap);
                solvedAxes = 2;
            }
            else {
                // Otherwise setup runs first and then each exact axis is resolved on its own, so
                // solvedAxes counts the exact axes and is at most 1 here.
                allSolved = container.directMeasureSetup(optimizeWrap);
                if (widthMode == 1073741824) {
                    allSolved &= container.directMeasureAxis(optimizeWrap, 0);
                    solvedAxes = 1;
                }
                else {
                    solvedAxes = 0;
                }
                if (heightMode == 1073741824) {
                    allSolved &= container.directMeasureAxis(optimizeWrap, 1);
                    ++solvedAxes;
                }
            }
            // Resolution is marked only when every step succeeded, passing which axes were exact.
            if (allSolved) {
                container.markDirectlyResolved(widthMode == 1073741824, heightMode == 1073741824);
            }
        }
        // The loop runs unless both axes were resolved directly. Example: exact width and wrapped
        // height with flag 128 give solvedAxes 1, so the loop runs even when allSolved is true.
        if (!allSolved || solvedAxes != 2) {
            // The level is saved here and written back after the rounds.
            final int optimizationLevel = container.getOptimizationLevel();
            if (size > 0) {
                // Plain children are measured only if there are any. collectMatchConstraints still
                // runs, so the list is rebuilt or cleared on every fallback.
                this.measureChildren(container);
            }
            this.collectMatchConstraints(container);
            final int size2 = this.matchConstraintWidgets.size();
            if (size > 0) {
                // The first layout uses the size on entry, not the capped size the direct path may
                // have set.
                this.runMeasurePass(container, "First pass", 0, startWidth, startHeight);
            }
            if (size2 > 0) {
                final boolean wrapWidth = container.getHorizontalBehavior() == Widget.SizeBehavior.WRAP_CONTENT;
                final boolean wrapHeight = container.getVerticalBehavior() == Widget.SizeBehavior.WRAP_CONTENT;
                // Starts from the larger of the current container size and the layout's minimum.
                // When the container wraps content on that axis, this value grows to cover a
                // widget's far edge plus its margin.
                int maxWidth = Math.max(container.getWidth(), this.layout.getMinWidth());
                int maxHeight = Math.max(container.getHeight(), this.layout.getMinHeight());
                boolean needSolve = false;
                for (int i = 0; i < size2; ++i) {
                    final Widget widget = (Widget) this.matchConstraintWidgets.get(i);
                    // VirtualLayouts are measured once with PASS_FIRST before the rounds; a change
                    // in their size or a needsRemeasure request sets needSolve.
                    if (widget instanceof VirtualLayout) {
                        final int oldWidth = widget.getWidth();
                        final int oldHeight = widget.getHeight();
                        boolean changed = this.measureWidget(measurer, widget, MeasureState.PASS_FIRST) | needSolve;
                        final int newWidth = widget.getWidth();
                        final int newHeight = widget.getHeight();
                        if (newWidth != oldWidth) {
                            widget.setWidth(newWidth);
                            if (wrapWidth && widget.getRight() > maxWidth) {
                                // Example: maxWidth 300, right edge 320 and right margin 8 give
                                // 328.
                                maxWidth = Math.max(maxWidth, widget.getRight() + widget.getAnchor(Anchor.Type.RIGHT).getMargin());
                            }
                            changed = true;
                        }
                        if (newHeight != oldHeight) {
                            widget.setHeight(newHeight);
                            if (wrapHeight && widget.getBottom() > maxHeight) {
                                maxHeight = Math.max(maxHeight, widget.getBottom() + widget.getAnchor(Anchor.Type.BOTTOM).getMargin());
                            }
                            changed = true;
                        }
                        needSolve = changed | ((VirtualLayout) widget).needsRemeasure();
                    }
                }
                // Pass 0 measures with PASS_FIRST. If anything changed, pass becomes 1, an
                // intermediate layout runs, and the widgets are measured with PASS_INTERMEDIATE.
                // If something changes again, pass 2 lays out and the loop ends. So at most two
                // layouts follow the first.
                int pass = 0;
                while (pass < 2) {
                    for (int i = 0; i < size2; ++i) {
                        final Widget widget = (Widget) this.matchConstraintWidgets.get(i);
                        // 8 is the gone visibility.
                        if ((!(widget instanceof HelperWidget) || widget instanceof VirtualLayout) && !(widget instanceof Guideline) && widget.getVisibility() != 8
                                && (!solveDirectly || !widget.horizontalRun.dimension.resolved || !widget.verticalRun.dimension.resolved) && !(widget instanceof VirtualLayout)) {
                            // Only visible widgets get here, and not Guidelines, VirtualLayouts or
                            // other helpers; under direct solving, widgets resolved on both axes
                            // are skipped as well.
                            final int oldWidth = widget.getWidth();
                            final int oldHeight = widget.getHeight();
                            final int oldBaseline = widget.getBaselineDistance();
                            int passType = MeasureState.PASS_FIRST;
                            if (pass == 1) {
                                passType = MeasureState.PASS_INTERMEDIATE;
                            }
                            // The solve request is ORed in so that requests from earlier widgets
                            // in the round are kept.
                            needSolve = this.measureWidget(measurer, widget, passType) | needSolve;
                            final int newWidth = widget.getWidth();
                            final int newHeight = widget.getHeight();
                            if (newWidth != oldWidth) {
                                widget.setWidth(newWidth);
                                if (wrapWidth && widget.getRight() > maxWidth) {
                                    maxWidth = Math.max(maxWidth, widget.getRight() + widget.getAnchor(Anchor.Type.RIGHT).getMargin());
                                }
                                needSolve = true;
                            }
                            if (newHeight != oldHeight) {
                                widget.setHeight(newHeight);
                                if (wrapHeight && widget.getBottom() > maxHeight) {
                                    maxHeight = Math.max(maxHeight, widget.getBottom() + widget.getAnchor(Anchor.Type.BOTTOM).getMargin());
                                }
                                needSolve = true;
                            }
                            // For widgets with a baseline, a moved baseline alone forces another
                            // layout.
                            if (widget.hasBaseline() && oldBaseline != widget.getBaselineDistance()) {
                                needSolve = true;
                            }
                        }
                    }
                    // If nothing changed, the loop stops without a further layout.
                    if (!needSolve) {
                        break;
                    }
                    ++pass;
                    // The layout is numbered by the round. needSolve is cleared so the next round
                    // only reflects its own changes.
                    this.runMeasurePass(container, "intermediate pass", pass, startWidth, startHeight);
                    needSolve = false;
                }
            }
            container.setOptimizationLevel(optimizationLevel);
        }
        return 0L;
    }
    
    /**
     * Rebuilds the list from scratch with every child that is MATCH_CONSTRAINT on at least one
     * axis, then invalidates the container's measures on each call.
     */
    public void collectMatchConstraints(final WidgetContainer container) {
        this.matchConstraintWidgets.clear();
        for (int size = container.children.size(), i = 0; i < size; ++i) {
            final Widget widget = (Widget) container.children.get(i);
            final Widget.SizeBehavior horizontal = widget.getHorizontalBehavior();
            final Widget.SizeBehavior matchConstraint = Widget.SizeBehavior.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || widget.getVerticalBehavior() == matchConstraint) {
                this.matchConstraintWidgets.add(widget);
            }
        }
        container.invalidateMeasures();
    }
}
