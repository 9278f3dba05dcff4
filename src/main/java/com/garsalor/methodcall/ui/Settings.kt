/*
 * Serializable object used as the type-safe route key for the settings destination.
 */
package com.garsalor.methodcall.ui

import kotlinx.serialization.Serializable

@Serializable
object Settings
