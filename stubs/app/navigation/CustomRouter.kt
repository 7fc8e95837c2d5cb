package app.navigation

/**
 * The router that CiceroneModule builds: Cicerone's Router, through navigation.Router (which holds
 * the member names the code calls) and ya.m_2.
 */
open class CustomRouter : ya.m_2()
