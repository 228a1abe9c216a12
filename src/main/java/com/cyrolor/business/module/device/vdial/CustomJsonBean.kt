/*
 * Every property is mutable and starts empty or zero, so a config that lacks a key still leaves a
 * non-null value. The nested Dial, Active and Static classes mirror the three top-level sections,
 * and property names such as font_size and lastupdate keep the key spelling as it stands.
 */
package com.cyrolor.business.module.device.vdial

/**
 * The config.json of a custom dial (read from the assets' customDial templates): the dial's
 * description, its drawn elements ("active": time, date ...) and its images ("static").
 */
class CustomJsonBean {
    var dial: Dial = Dial()
    var active: MutableList<Active> = mutableListOf()
    var static: MutableList<Static> = mutableListOf()

    class Dial {
        var provider: String = ""
        var create: String = ""
        var lastupdate: String = ""
        var width: IntArray = IntArray(0)
        var height: IntArray = IntArray(0)
        var uuid: String = ""
        var type: String = ""
    }

    class Active {
        var name: String = ""
        var type: String = ""
        var format: String = ""
        var view: IntArray = IntArray(0)
        var font_size: Int = 0
        var font_color: IntArray = IntArray(0)
    }

    class Static {
        var name: String = ""
        var image: String = ""
        var view: IntArray = IntArray(0)
    }
}
