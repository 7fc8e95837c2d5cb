package app.navigation

/** Cicerone's Router under the name the Java factories of the main screens use: a class between ya.m_2 and CustomRouter. */
open class Router : ya.m_2()
