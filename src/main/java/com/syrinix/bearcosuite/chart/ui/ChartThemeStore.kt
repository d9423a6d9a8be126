package com.syrinix.bearcosuite.chart.ui

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-wide theme selection, kept local-only as a cosmetic preference.
 * Persisted in plain SharedPreferences. The [init] call is idempotent so
 * any composable/screen can prime it from its Context. Default Laser.
 */
object ChartThemeStore {
  private const val PREFS = "chart_prefs"
  private const val KEY_THEME = "theme"
  // Validation key: only a stored value with THIS matching version is honored. A
  // value with no or an older version is ignored, so the default shows.
  // Bump when the pref schema/names change.
  private const val KEY_VERSION = "v"
  private const val VERSION = 2

  /** The launch default for the cosmetic chart theme. */
  val DEFAULT = ChartThemeKey.LASER

  private val _key = MutableStateFlow(DEFAULT)
  val key: StateFlow<ChartThemeKey> = _key.asStateFlow()

  private var prefs: SharedPreferences? = null

  @Synchronized
  fun init(context: Context) {
    // The first Context wins; later calls are no-ops.
    if (prefs != null) return
    val p = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    prefs = p
    // Honor a persisted choice ONLY if its version matches. Otherwise _key stays
    // at DEFAULT and the stale value is overwritten the next time the user picks
    // a theme.
    if (p.getInt(KEY_VERSION, 0) != VERSION) return
    // A null from fromPref, such as with no stored theme, keeps DEFAULT.
    ChartThemeKey.fromPref(p.getString(KEY_THEME, null))?.let { _key.value = it }
  }

  fun set(key: ChartThemeKey) {
    _key.value = key
    // Before init, prefs is null, so the choice applies in memory but is not saved. Writing
    // VERSION with the theme makes the next init honor it.
    prefs?.edit()?.putInt(KEY_VERSION, VERSION)?.putString(KEY_THEME, key.name.lowercase())?.apply()
  }

  val current: ChartTheme
    get() = _key.value.theme
}
