/*
 * Action kinds, stored by name inside each chain's JSON.
 */
package com.garsalor.methodcall.methodType

enum class MethodType {
    PACKAGE_LAUNCH,
    TOGGLE_TORCH,
    SET_VOLUME,
    SHUTDOWN,
    REBOOT
}
