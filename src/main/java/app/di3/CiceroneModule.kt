/*
 * Creates one Cicerone around a CustomRouter and hands out its router and navigator holder.
 */
package app.di3

import app.navigation.CustomRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class CiceroneModule {

    private val cicerone = Cicerone.create(CustomRouter())

    fun getRouter(): Router = cicerone.router

    /**
     * The downcast succeeds because this router is the CustomRouter passed to create.
     */
    fun getAppRouter() = cicerone.router as CustomRouter

    fun getNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

}
