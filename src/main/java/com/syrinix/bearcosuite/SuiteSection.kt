package com.syrinix.bearcosuite

import androidx.compose.ui.graphics.Color

/** The app's modules, as the guide names them; the Superkey's tiles switch between them. */
enum class SuiteSection(val title: String, val color: Color) {
    DCA("DCA Bot", Color(0xFF39FF88)),
    FIRE("Lookout & Firefinder", Color(0xFFFFA630)),
    LAUNCHES("Launch Alerts", Color(0xFFFF6B6B)),
    COMBINE("Combine", Color(0xFFFF5C9E)),
    SCOPE("Scope", Color(0xFF2EE6C8)),
    TOOLS("Tool Trailer", Color(0xFFFF8A4C)),
    SUPERSYNC("SuperSync & Sweep", Color(0xFF9B7BFF)),
}
