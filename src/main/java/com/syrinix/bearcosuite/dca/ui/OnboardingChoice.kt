package com.syrinix.bearcosuite.dca.ui

/**
 * Which onboarding path the user has picked: none yet ([NONE]), a brand-new
 * wallet ([NEW]) or a returning user ([RETURNING]).
 */
internal enum class OnboardingChoice { NONE, NEW, RETURNING }
