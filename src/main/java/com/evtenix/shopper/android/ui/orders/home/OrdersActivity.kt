package com.evtenix.shopper.android.ui.orders.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.adapters.OrdersRecyclerAdapter
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.ActivityOrdersBinding
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.entity.orders.Header
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.facades.DateVerificationFacade
import com.evtenix.shopper.android.interfaces.OnOrderClicked
import com.evtenix.shopper.android.network.ProgressImage
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.picking.accept.AcceptPickingOrderActivity
import com.evtenix.shopper.android.ui.BADGE_COUNT_DELAY_MS
import com.evtenix.shopper.android.ui.OrdersBaseActivity
import com.evtenix.shopper.android.ui.catalog.view.ClosestBranchesActivity
import com.evtenix.shopper.android.ui.communication.OrderErrorHandler
import com.evtenix.shopper.android.ui.orders.home.actions.OpenTaskGroupAction
import com.evtenix.shopper.android.ui.orders.picking.readytogo.PickingReadyToGoActivity
import com.evtenix.shopper.android.ui.orders.start.StartOrderActivity
import com.evtenix.shopper.android.ui.shopperaccount.view.ShopperAccountActivity
import com.evtenix.shopper.android.ui.start.disconnected.DisconnectedActivity
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import com.evtenix.shopper.android.ui.views.LoadableUI
import com.evtenix.shopper.android.utils.CustomBrowserChecker
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.TasksManager
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.version.ForceUpdateChecker
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.squareup.otto.Subscribe

/**
 * Home of a connected shopper: the assigned picking orders, the delivery pools and the task
 * groups, refreshed on every resume, on pull and on order pushes. Tapping an order continues it
 * where it is; the bottom sheet disconnects the shopper.
 */
class OrdersActivity : OrdersBaseActivity(), OrdersContract.IOrders, OnOrderClicked,
    TasksManager.TaskGroupsListener, SwipeRefreshLayout.OnRefreshListener, LoadableUI {

    companion object {
        private const val SHOPPER_ACCOUNT_REQUEST_CODE = 12568
    }

    private lateinit var binding: ActivityOrdersBinding
    private lateinit var presenter: OrdersContract.Presenter
    private lateinit var navigator: OrdersNavigator
    private lateinit var ordersRecyclerAdapter: OrdersRecyclerAdapter

    private var orders: List<OrderResponse> = listOf()
    private var taskGroups: List<TaskGroupResponse> = listOf()

    /**
     * The order the shopper tapped, kept until the presenter answers with its status.
     */
    private var tappedOrder: OrderResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarActionbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarActionbar.title = getString(R.string.ORDERS_NAVIGATION_TITLE)

        binding.shopperStatusContainer.shopperStatus.text = getString(R.string.CONNECTED)
        binding.shopperStatusContainer.viewStatus.visibility = View.VISIBLE
        binding.shopperStatusContainer.shopperAccountIcon.setOnClickListener {
            startActivityForResult(Intent(this, ShopperAccountActivity::class.java), SHOPPER_ACCOUNT_REQUEST_CODE)
        }
        binding.shopperStatusContainer.buttonMenuScanProducts.setOnClickListener {
            startActivity(Intent(this, ClosestBranchesActivity::class.java))
        }

        binding.bottomSheetLayout.setFab(binding.fab)
        binding.fab.setOnClickListener { binding.bottomSheetLayout.expandFab() }
        binding.footerLayout.setOnClickListener { binding.bottomSheetLayout.expandFab() }
        binding.disconnectButton.setOnClickListener {
            binding.bottomSheetLayout.contractFab()
            presenter.logoutShopper()
        }

        ordersRecyclerAdapter = OrdersRecyclerAdapter(this)
        ordersRecyclerAdapter.setOnOrderClicked(this)
        ordersRecyclerAdapter.setOnTaskGroupClicked(OpenTaskGroupAction())
        binding.ordersList.layoutManager = LinearLayoutManager(this)
        binding.ordersList.adapter = ordersRecyclerAdapter
        binding.pullToRefreshLayout.setOnRefreshListener(this)

        navigator = OrdersNavigator(this)
        presenter = createPresenter()
        presenter.attachView(this)
        presenter.getFirebaseToken()
        presenter.checkAppVersion()
        presenter.getShopperInformation()
        presenter.runOrderVerificationsTasks()
    }

    private fun createPresenter(): OrdersContract.Presenter {
        val injector = Injection.getDomainModuleInjector()
        return OrdersPresenter(
            context = this,
            mIOrders = this,
            navigator = navigator,
            checkStatusReplaceSuggestionsReviewUseCase = injector.providesCheckStatusReplaceSuggestionsReviewUseCase(),
            updateAlternativesUseCase = injector.providesUpdateAlternativesBasedOnSuggestionsReviewUseCase(),
            getOrderUUIDUseCase = injector.providesGetOrderUUIDUseCase(),
            errorHandler = OrderErrorHandler(this),
            firebaseUtils = FirebaseUtils.getInstance(),
            unsubscribeFromRoomUseCase = ChatInjector.provideUnsubscribeFromRoomUseCase(),
            roomUseCase = injector.providesGetRoomUseCase(),
            fetchAndSaveChatRoomUseCase = injector.providesFetchAndSaveChatRoomIdUseCase(),
            resetRecentOrderListenersUseCase = injector.providesResetRecentOrderListenersUseCase(),
            saveLastOrderIdOpenUseCase = injector.providesSaveLastOrderIdOpenUseCase(),
            insertOrderIssuesTaskUseCase = injector.providesInsertOrderIssuesTaskUseCase(),
            deleteOrderIssuesCategoriesUseCase = injector.providesDeleteOrderIssuesCategoriesUseCase(),
            getShopperUseCase = injector.providesGetShopperUseCase(),
            updateShopperStatusRequest = injector.providesUpdateShopperStatusRequestUseCase(),
            checkAppVersionUseCase = injector.providesCheckAppVersionUseCase(),
            getOrderDetailsUseCase = injector.providesGetOrderDetailsUseCase(),
            getSignatureListUseCase = injector.providesGetSignatureFilesListUseCase(),
            dateVerificationFacade = DateVerificationFacade(
                injector.providesGetDateVerificationListUseCase(),
                injector.providesDeleteDateVerificationUseCase(),
                injector.providesUploadDateVerificationUseCase()
            ),
            uploadFileManager = Injection.getUploadFileManager(),
            getProductsByOrderId = injector.providesGetProductsByOrderId(),
            customLogger = CustomCrashlyticsLogger(),
            tracker = Injection.getTracker()
        )
    }

    override fun onResume() {
        super.onResume()
        BusStation.getBus().register(this)
        loadOrders()
    }

    override fun onPause() {
        BusStation.getBus().unregister(this)
        ForceUpdateChecker.dismissDialog()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The account screen answers OK once the shopper logged out there.
        if (requestCode == SHOPPER_ACCOUNT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun loadOrders() {
        if (!Utils.hasActiveInternetConnection(this)) {
            binding.pullToRefreshLayout.isRefreshing = false
            showNoConnectionDialog()
            return
        }
        presenter.getOrders()
        TasksManager.getInstance().getTaskGroups(this)
    }

    override fun onRefresh() {
        loadOrders()
    }

    override fun onOrderAssigned() {
        loadOrders()
    }

    override fun onOrderRevoked(orderId: String) {
        super.onOrderRevoked(orderId)
        loadOrders()
    }

    override fun onShopperDisconnection(message: String?) {
        presenter.sendDisconnectEvent(false)
        goToDisconnected(message, false)
    }

    private fun goToDisconnected(message: String?, manual: Boolean) {
        val intent = Intent(this, DisconnectedActivity::class.java)
        intent.putExtra(DisconnectedActivity.DISCONNECTED_MANUAL, manual)
        message?.let { intent.putExtra(DisconnectedActivity.DISCONNECTED_MESSAGE, it) }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    @Subscribe
    fun onProgressImage(progressImage: ProgressImage) {
        ordersRecyclerAdapter.addOrUpdateImage(progressImage)
    }

    @Subscribe
    fun onUpdateChatBadgeEvent(event: UpdateChatBadgeEvent) {
        setBadgeCount(FirebaseUtils.getInstance().getCounterForRecentOrders().toString())
    }

    /**
     * Picking orders get one row each; delivery orders one row per pool; task groups follow.
     */
    private fun showOrdersAndTasks() {
        ordersRecyclerAdapter.clear()

        val pickings = orders.filter { it.type == OrderTypes.PICKING }
        ordersRecyclerAdapter.addHeader(getString(R.string.PICKING), Header.Type.PICKING)
        if (pickings.isEmpty()) {
            ordersRecyclerAdapter.addEmptyView(OrdersRecyclerAdapter.TYPE_ORDER_PICKING)
        }
        pickings.forEach { ordersRecyclerAdapter.addAllPicking(arrayListOf(it)) }

        ordersRecyclerAdapter.addSeparator()
        val pools = orders.filter { it.type == OrderTypes.DELIVERY }.groupBy { it.poolKey }
        ordersRecyclerAdapter.addHeader(getString(R.string.DELIVERY), Header.Type.DELIVERY)
        if (pools.isEmpty()) {
            ordersRecyclerAdapter.addEmptyView(OrdersRecyclerAdapter.TYPE_ORDER_DELIVERY)
        }
        pools.values.forEach { ordersRecyclerAdapter.addAllDelivery(ArrayList(it)) }

        if (taskGroups.isNotEmpty()) {
            ordersRecyclerAdapter.addSeparator()
            ordersRecyclerAdapter.addHeader(getString(R.string.TASKS_SECTION_TITLE), Header.Type.TASK)
            taskGroups.forEach { ordersRecyclerAdapter.addTask(it) }
        }
        ordersRecyclerAdapter.notifyDataSetChanged()
    }

    override fun onOrderClicked(v: View, position: Int, order: OrderResponse) {
        onOrdersClicked(v, position, order.type, arrayListOf(order))
    }

    override fun onOrdersClicked(v: View, position: Int, orderType: OrderTypes, orders: ArrayList<OrderResponse>) {
        tappedOrder = orders[0]
        presenter.onTappedOrder(orderType, orders)
    }

    override fun onTaskGroupsSuccess(taskGroups: List<TaskGroupResponse>) {
        this.taskGroups = taskGroups.filterNotNull()
        presenter.setTaskGroupsSuccess(true, this.taskGroups)
        showOrdersAndTasks()
    }

    override fun onTaskGroupsFailed() {
        presenter.setTaskGroupsSuccess(false, listOf())
    }

    override fun hideUI() {
        super.hideUI()
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
        binding.pullToRefreshLayout.visibility = View.GONE
        binding.bottomSheetLayout.contractFab()
        binding.fab.visibility = View.GONE
    }

    override fun showUI() {
        super.showUI()
        binding.progressBarContainer.progressBar.visibility = View.GONE
        binding.pullToRefreshLayout.visibility = View.VISIBLE
        binding.pullToRefreshLayout.isRefreshing = false
        binding.fab.visibility = View.VISIBLE
    }

    override fun showNoConnectionDialog() {
        showUI()
        DialogUtils.showNoConnectionDialog(this)
    }

    override fun showGenericError() {
        showUI()
        DialogUtils.showGenericErrorDialog(this)
    }

    override fun onOrdersStarted() {
        // The list stays on screen while a pull refreshes it.
        if (!binding.pullToRefreshLayout.isRefreshing) {
            hideUI()
        }
    }

    override fun onOrdersSuccess(orders: List<OrderResponse>) {
        this.orders = orders
        showUI()
        showOrdersAndTasks()
        // Chat messages of the picking orders raise notifications while this screen is shown.
        orders.filter { it.type == OrderTypes.PICKING }.forEach {
            Injection.provideInAppNotificationManager().listenToMessagesFromChatRoom(this, it.uuid)
        }
    }

    override fun onOrdersFailed() {
        showUI()
    }

    override fun onOrderStarted() {
        hideUI()
    }

    /**
     * Opens the step the picking order is at.
     */
    override fun onOrderSuccess(orderId: String, branchId: String?, orderStatus: OrderStatuses, orderType: OrderTypes) {
        showUI()
        presenter.saveLastOrderIdOpen(orderId)
        val order = tappedOrder
        when (orderStatus) {
            OrderStatuses.PICKING_ASSIGNABLE, OrderStatuses.PICKING_PENDING, OrderStatuses.PICKING_ASSIGNED ->
                startActivity(AcceptPickingOrderActivity.newIntent(orderId = orderId, context = this))
            OrderStatuses.PICKING_ACCEPTED -> startActivity(
                Intent(this, PickingReadyToGoActivity::class.java)
                    .putExtra("order_id", orderId)
                    .putExtra("order_uuid", order?.uuid)
                    .putExtra("branch_id", branchId)
                    .putExtra("latitude", order?.storeBranch?.latitude?.toString())
                    .putExtra("longitude", order?.storeBranch?.longitude?.toString())
            )
            OrderStatuses.PICKING_READY_TO_GO -> startActivity(
                Intent(this, StartOrderActivity::class.java)
                    .putExtra("order_id", orderId)
                    .putExtra("order_uuid", order?.uuid)
                    .putExtra("branch_id", branchId)
            )
            OrderStatuses.PICKING_SHOPPING -> presenter.onPickingShopping(orderId)
            OrderStatuses.PICKING_CHECKOUT -> presenter.onPickingCheckout(orderId)
            else -> navigator.navigateToProducts(false, orderId)
        }
    }

    /**
     * "0" hides the badge.
     */
    override fun setBadgeCount(count: String) {
        Handler().postDelayed({
            if (count != "0") {
                binding.shopperStatusContainer.textviewBadgeicon.text = count
                binding.shopperStatusContainer.textviewBadgeicon.visibility = View.VISIBLE
            } else {
                binding.shopperStatusContainer.textviewBadgeicon.visibility = View.GONE
            }
        }, BADGE_COUNT_DELAY_MS)
    }

    override fun onShopperLogoutFailed(error: UserError?) {
        showUI()
        error?.let { DialogUtils.showErrorDialog(this, it, null) }
    }

    override fun showAppVersionDialog(appVersion: AppVersion) {
        val dialog = appVersion.dialog ?: return
        val openStore = { CustomBrowserChecker.openTab(this, dialog.actions.primary.value!!) }
        if (dialog.actions.secondary != null) {
            DialogUtils.showNonBlockerAppVersion(this, appVersion, openStore)
        } else {
            DialogUtils.showBlockerAppVersion(this, appVersion, openStore)
        }
    }

    override fun onShopperInfoSuccess(shopper: Shopper) {
        binding.shopperStatusContainer.shopperName.text = shopper.fullName
        if (!shopper.profilePictureUrl.isNullOrBlank()) {
            ImageLoader.with(this)
                .placeholder(R.drawable.ic_account_circle_white_48dp)
                .error(R.drawable.ic_account_circle_white_48dp)
                .load(shopper.profilePictureUrl)
                .into(binding.shopperStatusContainer.shopperAccountIcon)
        }
        binding.shopperStatusContainer.buttonMenuScanProducts.visibility =
            if (shopper.productScanReports == true) View.VISIBLE else View.GONE
    }

    override fun onShopperInfoStarted() {
        binding.shopperStatusContainer.buttonMenuScanProducts.visibility = View.GONE
    }

    override fun onShopperLogoutStarted() {
        hideUI()
    }

    override fun onManualLogoutSuccess(endReason: String?) {
        presenter.sendDisconnectEvent(true)
        goToDisconnected(endReason, true)
    }
}
