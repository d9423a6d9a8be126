package com.syrinix.bearcosuite.ui.theme

// The names the screens import, for the colours of Theme.kt. A file of their own: beside their
// capitalised twins, each would compile to the same JVM getter.
val terminalText = TerminalText
val terminalGreenBright = TerminalGreenBright
val terminalGreen = TerminalGreen
val terminalAccentDim = TerminalAccentDim
val terminalBg = TerminalBg
val terminalPanelBg = TerminalPanelBg
val terminalCardBg = TerminalCardBg
val terminalCardBg2 = TerminalCardBg2
val terminalCardBorder = TerminalCardBorder
val terminalRed = TerminalRed
val terminalDangerBg = TerminalDangerBg
val terminalBlue = TerminalBlue
val terminalOrange = TerminalOrange
val terminalBorder = TerminalCardBorder
val terminalSurface = TerminalCardBg
val terminalTextSecondary = TerminalGreenBright
val terminalTextDim = TerminalGreenBright
val terminalHint = TerminalGreenBright
val terminalCyan = TerminalBlue
