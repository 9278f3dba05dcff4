package com.garsalor.methodcall.data.appPackage

import android.graphics.drawable.Drawable

// An installed app that has a launcher entry
data class App(val name: String, val packageName: String, val icon: Drawable)
