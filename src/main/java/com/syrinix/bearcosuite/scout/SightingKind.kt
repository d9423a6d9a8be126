/*
 * Lists the categories that a Sighting can be tagged with.
 */
package com.syrinix.bearcosuite.scout

enum class SightingKind { UP, DOWN, VOLUME, PRESSURE, NEW, WHALE, OFFER, POOL, HYPER, MOVE }
