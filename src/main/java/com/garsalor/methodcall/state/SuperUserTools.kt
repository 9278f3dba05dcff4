package com.garsalor.methodcall.state

class SuperUserTools(userPreferencesToolBox: UserPreferencesToolBox) {
    // Turns the superuser preference on when off and off when on
    val toggleSuperUserPrivileges: () -> Unit = {
        userPreferencesToolBox.setSuperuserEnabled(!userPreferencesToolBox.userPreferences.superuserEnabled.value)
    }
}
