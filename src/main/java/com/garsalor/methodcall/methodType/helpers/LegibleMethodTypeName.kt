/*
 * Maps each method type to the label shown in lists. The exhaustive when stops compiling until a
 * new type gets a label.
 */
package com.garsalor.methodcall.methodType.helpers

import com.garsalor.methodcall.methodType.MethodType

fun getLegibleMethodTypeName(methodType: MethodType): String =
    when (methodType) {
        MethodType.PACKAGE_LAUNCH -> "Launch App"
        MethodType.TOGGLE_TORCH -> "Toggle Torch"
        MethodType.SET_VOLUME -> "Set Volume"
        MethodType.SHUTDOWN -> "Shutdown"
        MethodType.REBOOT -> "Reboot"
    }
