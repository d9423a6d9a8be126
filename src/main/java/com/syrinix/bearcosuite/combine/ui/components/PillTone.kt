package com.syrinix.bearcosuite.combine.ui.components

/** Tone of a pill badge. */
enum class PillTone { NEUTRAL, DANGER, WARN }
