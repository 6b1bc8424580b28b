/*
 * Immutable pair of an integer icon and a title string, both fixed at construction.
 */
package com.obdavik.modals

class WalletSelectionItem(val icon: Int, val title: String)
