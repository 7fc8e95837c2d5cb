package app.navigation

/**
 * The router that CiceroneModule builds: Cicerone's Router, through navigation.Router (which holds
 * the member names the code calls), ya.m_2 and app.navigation.Router.
 */
open class CustomRouter : Router()
