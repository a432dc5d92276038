/*
 * Runs the main shopping screen: a navigation drawer, a header title and a bottom navigation bar
 * that swap fragments in one shared container. onCreate fills the drawer's profile from stored
 * preferences, builds the drawer menu according to login state, shows the home fragment, wires the
 * click listeners and either shows the login options or requests address data. The header text
 * acts as shared state: tab handlers compare it to skip a redundant switch, and onBackPressed
 * returns to home unless the header already reads home. The EventBus registration in onCreate is
 * paired with the unregistration in onDestroy, and that pairing is what lets address events reach
 * updateAddressText.
 */
package com.pelrerio.shoppingapp.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.cart.FragmentCart
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.base.BaseActivity
import app.home.adapter.MenuAdapter
import app.dashboard.home.CategoryFragment
import app.dashboard.home.HomeFragment
import app.dashboard.home.NotificationFragment
import app.dashboard.home.SearchFragment
import app.event.EventAddressModel
import app.favourite.DashBoardAddressCallback
import app.favourite.DashBoardTabCallback
import app.favourite.OpenAddressListRunnable
import app.favourite.OpenEditProfileRunnable
import app.network.ApiClient
import app.util.PrefsManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One onClick handles all six views registered in onCreate by switching on the clicked view's id.
 */
class DashBoardActivity : BaseActivity(), View.OnClickListener {
  lateinit var bottomNavigation: AHBottomNavigation
  lateinit var bottomMenu: AHBottomNavigationAdapter
  /**
   * Only otherFragmentTag adds a back stack entry in showFragment; searchFragmentTag hides the
   * search icon and cartFragmentTag shows the cart icon; the other tags change nothing beyond
   * that.
   */
  val otherFragmentTag = "OtherFragment"
  val searchFragmentTag = "SearchFragment"
  val homeFragmentTag = "HomeFragment"
  val cartFragmentTag = "CartFragment"
  val categoryFragmentTag = "CatFragment"
  val notificationFragmentTag = "NotiFragment"

  /**
   * Read from preferences in onCreate before onResume uses it for the cart request; a missing key
   * leaves the default value.
   */
  var userId = ""

  companion object {
    const val DEFAULT_FLAG = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_dashboard)
    // The logged-out branch copies the stored FIREBASETOKEN value into PrefsManager under key 1;
    // the logged-in branch fills the drawer header instead.
    if (!loggedIn) {
      PrefsManager.getInstance()
        .putString(1, PrefsManager.getInstance().prefs.getString("FIREBASETOKEN", ""))
    } else {
      // The same avatar drawable is used as placeholder while loading and as the error image if
      // the load fails.
      val options = RequestOptions()
      options.placeholder(R.drawable.ic_user_avatar_profile)
      options.error(R.drawable.ic_user_avatar_profile)
      Glide.with(this)
        .load(PrefsManager.getInstance().prefs.getString("PROFILE", ""))
        .apply(options)
        .into(findViewById<CircleImageView>(R.id.imgUserProfle))
      findViewById<TextView>(R.id.txtUserName).text =
        PrefsManager.getInstance().prefs.getString("USERNAME", "")
      findViewById<TextView>(R.id.txtUserEmail).text =
        PrefsManager.getInstance().prefs.getString("EMAIL", "")
      findViewById<TextView>(R.id.txtUserMobile).text =
        PrefsManager.getInstance().prefs.getString("MOBILE", "")
    }
    userId = PrefsManager.getInstance().prefs.getString("USERID", "")!!
    bottomNavigation = findViewById(R.id.navigation)
    bottomMenu = AHBottomNavigationAdapter(this, R.menu.navigation)
    bottomMenu.setupWithBottomNavigation(bottomNavigation)
    bottomNavigation.setBehaviorTranslationEnabled(false)
    bottomNavigation.setColored(false)
    bottomNavigation.setDefaultBackgroundColor(resources.getColor(R.color.colorPrimary))
    bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
    bottomNavigation.setInactiveColor(Color.BLACK)
    bottomNavigation.setAccentColor(Color.WHITE)
    findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    // The adapter starts empty and is filled from menuTitles once every title has been added.
    adapter = MenuAdapter(this, ArrayList())
    findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    menuTitles.add("Home")
    menuTitles.add("Shop By Category")
    // Logged-in users get two extra entries, which shifts later positions: Customer Service is
    // index 2 when logged out and index 4 when logged in, so anything keyed on position must
    // follow this order.
    if (loggedIn) {
      menuTitles.add("Save Items")
      menuTitles.add("My Orders")
    }
    menuTitles.add("Customer Service")
    menuTitles.add("FAQs")
    menuTitles.add("Privacy Policy")
    if (loggedIn) {
      menuTitles.add("Logout")
    }
    // Replace the adapter's items with the menu titles
    val menuAdapter = adapter!!
    menuAdapter.items.clear()
    menuAdapter.items.addAll(menuTitles)
    menuAdapter.notifyDataSetChanged()
    // Home is shown with its own tag, so this first fragment never gets a back stack entry.
    showFragment(HomeFragment(), homeFragmentTag)
    findViewById<ImageView>(R.id.imgMenu).setOnClickListener(this)
    findViewById<CardView>(R.id.cardAddress).setOnClickListener(this)
    findViewById<ImageView>(R.id.imgEditProfile).setOnClickListener(this)
    findViewById<ImageView>(R.id.imgSearch).setOnClickListener(this)
    findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener(this)
    findViewById<AppCompatButton>(R.id.btnSignUp).setOnClickListener(this)
    // This reads the ISLOGIN preference rather than loggedIn; when it is false, the login and
    // sign-up buttons replace the address row and no address request is made.
    if (!PrefsManager.getInstance().prefs.getBoolean("ISLOGIN", false)) {
      findViewById<LinearLayout>(R.id.llLoginOption).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.llAddress).visibility = View.GONE
    } else {
      val id = PrefsManager.getInstance().prefs.getString("USERID", "")!!
      ApiClient.fetchItemList(id, DEFAULT_FLAG, DashBoardAddressCallback(this))
    }
    // Each branch returns whether the selection is accepted; tab 4 returns false because it opens
    // a separate activity instead of swapping a fragment.
    bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
      when (position) {
        0 -> {
          // The comparison ignores case because showHome writes "HOME", so tapping Home while
          // already home does nothing.
          if (!findViewById<TextView>(R.id.txtHeader).text.toString().equals("Home", ignoreCase = true)) {
            if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
              findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            }
            // The 350 ms delay lets the drawer finish closing before the fragment is replaced; the
            // same pattern repeats for every tab.
            MainScope().launch {
              delay(350)
              showHome()
            }
          }
          true
        }
        1 -> {
          // This exact text must match what showShopByCategory writes, or the category fragment
          // would be rebuilt on every tap.
          if (findViewById<TextView>(R.id.txtHeader).text.toString() != "Shop by category") {
            if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
              findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            }
            MainScope().launch {
              delay(350)
              showShopByCategory()
            }
          }
          true
        }
        2 -> {
          if (findViewById<TextView>(R.id.txtHeader).text.toString() != "Search") {
            if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
              findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            }
            MainScope().launch {
              delay(350)
              findViewById<TextView>(R.id.txtHeader).text = "Search"
              showFragment(SearchFragment(), searchFragmentTag)
            }
          }
          true
        }
        3 -> {
          if (findViewById<TextView>(R.id.txtHeader).text.toString() != "Notifications") {
            if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
              findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            }
            MainScope().launch {
              delay(350)
              findViewById<TextView>(R.id.txtHeader).text = "Notifications"
              showFragment(NotificationFragment(), notificationFragmentTag)
            }
          }
          true
        }
        // The cart tab skips the header check, so each tap opens the cart activity again.
        4 -> {
          if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
          }
          MainScope().launch {
            delay(350)
            startActivity(Intent(this@DashBoardActivity, FragmentCart::class.java))
          }
          false
        }
        else -> false
      }
    }
    EventBus.getDefault().register(this)
  }

  override fun onResume() {
    super.onResume()
    ApiClient.fetchCart(userId, DashBoardTabCallback(this))
  }

  /**
   * Returns true when it closed the drawer and false when it opened it; for example, calling it
   * with the drawer shut opens it and returns false.
   */
  fun toggleDrawer(drawer: DrawerLayout): Boolean {
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START)
    } else {
      drawer.openDrawer(GravityCompat.START)
      return false
    }
    return true
  }

  /**
   * Delivered on the main thread because it writes to a view; an empty address name falls back to
   * the choose_address string.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateAddressText(data: EventAddressModel) {
    if (data.addressName.isNotEmpty()) {
      findViewById<TextView>(R.id.txtAddressName).text = data.addressName
    } else {
      findViewById<TextView>(R.id.txtAddressName).text = resources.getString(R.string.choose_address)
    }
  }

  /**
   * The search icon is hidden only while the search fragment is shown, and the cart icon is
   * visible only for the cart tag.
   */
  fun showFragment(fragment: Fragment, fragmentTag: String) {
    if (fragmentTag == searchFragmentTag) {
      findViewById<ImageView>(R.id.imgSearch).visibility = View.GONE
    } else {
      findViewById<ImageView>(R.id.imgSearch).visibility = View.VISIBLE
    }
    findViewById<ImageView>(R.id.imgMenuCart).visibility = if (fragmentTag == cartFragmentTag) View.VISIBLE else View.GONE
    val fManager = supportFragmentManager
    val trans = fManager.beginTransaction()
    // replace removes whatever fragment the container held before adding the new one.
    trans.replace(R.id.frame_container, fragment)

    fManager.backStackEntryCount

    // Only this tag is added to the back stack, and showHome pops every such entry.
    if (fragmentTag == otherFragmentTag) {
      trans.addToBackStack(fragmentTag)
    }

    trans.commit()
  }

  /**
   * Every touch hides the soft keyboard whenever some view has focus, then passes the event on
   * unchanged.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    if (currentFocus != null) {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
    return super.dispatchTouchEvent(event)
  }

  /**
   * Back presses close the drawer first, then finish through the default handler only from home,
   * and otherwise return to home.
   */
  override fun onBackPressed() {
    if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
      findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
    } else {
      fragmentManager.backStackEntryCount
      if (findViewById<TextView>(R.id.txtHeader).text.toString().equals("Home", ignoreCase = true)) {
        super.onBackPressed()
      } else {
        showHome()
      }
    }
  }

  override fun onClick(v: View?) {
    when (v!!.id) {
      R.id.imgMenu -> {
        toggleDrawer(findViewById(R.id.drawerlayout))
      }
      R.id.cardAddress -> {
        toggleDrawer(findViewById(R.id.drawerlayout))
        // The runnable runs 300 ms after the drawer toggle, on the thread that created the
        // Handler.
        Handler()
          .postDelayed(OpenAddressListRunnable(this), 300)
      }
      // Both buttons open the same login screen.
      R.id.btnLogin, R.id.btnSignUp -> {
        openActivity(LoginActivity::class.java, false)
      }
      R.id.imgEditProfile -> {
        toggleDrawer(findViewById(R.id.drawerlayout))
        Handler()
          .postDelayed(OpenEditProfileRunnable(this), 300)
      }
      R.id.imgSearch -> {
        // The header check keeps repeated taps from stacking new search fragments.
        if (findViewById<TextView>(R.id.txtHeader).text.toString() != "Search") {
          findViewById<TextView>(R.id.txtHeader).text = "Search"
          showFragment(SearchFragment(), searchFragmentTag)
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  /**
   * This delegates to toggleDrawer, so it opens the drawer if the drawer is already closed.
   */
  fun closeDrawer() {
    toggleDrawer(findViewById(R.id.drawerlayout))
  }

  fun showShopByCategory() {
    findViewById<TextView>(R.id.txtHeader).text = "Shop by category"
    showFragment(CategoryFragment(), categoryFragmentTag)
  }

  /**
   * Popping with a null name and the inclusive flag clears every back stack entry before a fresh
   * home fragment is shown.
   */
  fun showHome() {
    findViewById<TextView>(R.id.txtHeader).text = "HOME"
    this.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    showFragment(HomeFragment(), homeFragmentTag)
  }

  /**
   * The single-argument call runs the tab-selected listener; the second passes false, which sets
   * the item without calling it again.
   */
  fun selectTab(position: Int) {
    bottomNavigation.setCurrentItem(position)
    bottomNavigation.setCurrentItem(position, false)
  }

  /**
   * Assigned in onCreate, and the non-null assertion there depends on that assignment.
   */
  var adapter: MenuAdapter? = null
  val menuTitles = ArrayList<String>()
  @JvmField val selectedItems = ArrayList<Int>()

  /**
   * With a list size of 1 the badge counts distinct ids in selectedItems: a nonzero quantity adds
   * an id once, and zero removes it. Otherwise totalQty is passed straight through. Example: ids 7
   * and 9 with flag 1 give 2, then 7 with flag 0 gives 1.
   */
  fun updateCartBadge(id: Int, quantity: Int, listSize: Int, totalQty: Int) {
    if (listSize == 1) {
      if (!selectedItems.contains(id)) {
        if (quantity != 0) {
          selectedItems.add(id)
        } else {
          selectedItems.remove(id)
        }
      } else {
        if (quantity == 0) {
          selectedItems.remove(id)
        }
      }
      // Index 4 is the cart tab, whose listener branch opens the cart activity.
      bottomNavigation.setNotification(selectedItems.size, 4)
    } else {
      // With any other list size the caller's total quantity replaces the badge count, and
      // selectedItems is left as it is.
      bottomNavigation.setNotification(totalQty, 4)
    }
  }

}
