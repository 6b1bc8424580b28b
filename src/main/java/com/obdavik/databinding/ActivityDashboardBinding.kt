/*
 * Gives typed access to twenty-five views under root: the abstract class declares them, and the
 * Impl finds each one by id once at construction. Six fields have narrower types: a DrawerLayout,
 * a SwipeRefreshLayout, an ImageSlider, a RecyclerView and two TextViews. The rest are plain
 * Views.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.denzcoskun.imageslider.ImageSlider
import com.obdavik.R

/**
 * Fields sort by character code, so starLine comes before starlineBTN because an uppercase L sorts
 * before a lowercase l. The Impl must keep exactly this order.
 */
abstract class ActivityDashboardBinding(
    bindingComponent: Any?, root: View,
    @JvmField val addFund: View,
    @JvmField val addMoneyImageY: View,
    @JvmField val addMoneyTextY: View,
    @JvmField val addMoneyY: View,
    @JvmField val addWithLay: View,
    @JvmField val bnFunds: View,
    @JvmField val bnGr: View,
    @JvmField val bnMybids: View,
    @JvmField val bnPassbook: View,
    @JvmField val call: TextView,
    @JvmField val dashboardDrawer: DrawerLayout,
    @JvmField val drawer: View,
    @JvmField val gameRV: RecyclerView,
    @JvmField val lnrmain: View,
    @JvmField val menu: View,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val slider: ImageSlider,
    @JvmField val starLine: View,
    @JvmField val starlineBTN: View,
    @JvmField val telegramY: View,
    @JvmField val walletBalance: TextView,
    @JvmField val whatsapp: View,
    @JvmField val whatsappY: View,
    @JvmField val withdrawFund: View,
    @JvmField val withdrawY: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * If root itself carries the dashboardDrawer id, findViewById returns root, because
 * View.findViewById checks the view it is called on before its children. An id that is absent from
 * the tree yields null, which Kotlin's non-null parameter check rejects, so construction fails.
 */
class ActivityDashboardBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityDashboardBinding(
    bindingComponent, root,
    root.findViewById(R.id.addFund),
    root.findViewById(R.id.addMoneyImageY),
    root.findViewById(R.id.addMoneyTextY),
    root.findViewById(R.id.addMoneyY),
    root.findViewById(R.id.addWithLay),
    root.findViewById(R.id.bnFunds),
    root.findViewById(R.id.bnGr),
    root.findViewById(R.id.bnMybids),
    root.findViewById(R.id.bnPassbook),
    root.findViewById(R.id.call),
    root.findViewById(R.id.dashboardDrawer),
    root.findViewById(R.id.drawer),
    root.findViewById(R.id.gameRV),
    root.findViewById(R.id.lnrmain),
    root.findViewById(R.id.menu),
    root.findViewById(R.id.refreshLayout),
    root.findViewById(R.id.slider),
    root.findViewById(R.id.starLine),
    root.findViewById(R.id.starlineBTN),
    root.findViewById(R.id.telegramY),
    root.findViewById(R.id.walletBalance),
    root.findViewById(R.id.whatsapp),
    root.findViewById(R.id.whatsappY),
    root.findViewById(R.id.withdrawFund),
    root.findViewById(R.id.withdrawY)
)
