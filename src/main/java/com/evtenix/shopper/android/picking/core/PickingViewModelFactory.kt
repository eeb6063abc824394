/*
 * Builds the picking screens' ViewModels for a ViewModelProvider: create matches the requested
 * class against a fixed list and constructs that ViewModel with dependencies resolved from
 * Injection at call time. Use cases come from the domain module injector and tracking from
 * Injection.getTracker(). Error logging is a new CustomCrashlyticsLogger per ViewModel, except the
 * quantity ViewModel, which receives the FirebaseCrashlytics instance. The factory keeps no state,
 * so the ViewModelProvider and its store decide when create runs and hold the result.
 */
package com.evtenix.shopper.android.picking.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.gps.LocationWrapper
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.picking.accept.AcceptPickingViewModel
import com.evtenix.shopper.android.picking.accept.branch.BranchSelectorViewModel
import com.evtenix.shopper.android.picking.barcodes.ItemBarcodesViewModel
import com.evtenix.shopper.android.picking.itemdetails.ItemDetailsViewModel
import com.evtenix.shopper.android.picking.itemdetails.mapper.ItemDetailsMapper
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsViewModel
import com.evtenix.shopper.android.picking.itemfields.viewmodel.ItemFieldsBarCodeViewModel
import com.evtenix.shopper.android.picking.itemfields.viewmodel.ItemFieldsPriceViewModel
import com.evtenix.shopper.android.picking.itemfields.viewmodel.ItemFieldsQuantityViewModel
import com.evtenix.shopper.android.picking.itemfields.viewmodel.QuantityAndMeasureViewValidators
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.PickingProductListViewModel
import com.evtenix.shopper.domain.mapper.ItemMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Declared as an object so one stateless instance can be handed to every ViewModelProvider that
 * needs a picking ViewModel.
 */
object PickingViewModelFactory : ViewModelProvider.Factory {

    /**
     * Returns a new ViewModel on each call; ViewModelProvider calls it only when its store has no
     * instance for the key, so dependencies are resolved once per ViewModel lifetime.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried top to bottom and the first class the request is assignable from
        // wins; asking for ViewModel::class.java itself matches the first branch and yields an
        // AcceptPickingViewModel. The unchecked cast to T holds because each branch builds the
        // class that passed its check.
        return when {
            modelClass.isAssignableFrom(AcceptPickingViewModel::class.java) -> {
                // Arguments are positional, so they must follow the constructor's parameter order;
                // OrderInstructionDataSource is passed by name as a shared instance, while
                // LocationWrapper and the logger are created new for this ViewModel.
                AcceptPickingViewModel(
                    Injection.getDomainModuleInjector().providesGetOrderSummary(),
                    Injection.getDomainModuleInjector().providesAcceptOrderUseCase(),
                    Injection.getDomainModuleInjector().providesGetRejectOrderUseCase(),
                    Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase(),
                    OrderInstructionDataSource,
                    Injection.getTracker(),
                    LocationWrapper(Injection.getServiceLocator()),
                    CustomCrashlyticsLogger()
                )
            }
            // Also positional: the near-branches use case comes before the tracker.
            modelClass.isAssignableFrom(BranchSelectorViewModel::class.java) -> {
                BranchSelectorViewModel(
                    Injection.getDomainModuleInjector().providesGetNearBranchesUseCase(),
                    Injection.getTracker()
                )
            }

            // Named arguments make the order irrelevant here; ProductRepository and ItemMapper are
            // passed by name as shared instances, and the order UUID use case comes from a
            // separate providesGetOrderUUIDUseCase call in each branch, so whether siblings share
            // one instance depends on the injector.
            modelClass.isAssignableFrom(ItemFieldsViewModel::class.java) -> {
                ItemFieldsViewModel(
                    getDefaultCurrencyCodeUseCase = Injection.getDomainModuleInjector().providesGetDefaultCurrencyCodeUseCase(),
                    createItemFromProductIdUseCase = Injection.getDomainModuleInjector().providesCreateItemFromProductIdUseCase(),
                    createItemFromCustomProductUseCase = Injection.getDomainModuleInjector().providesCreateItemFromCustomProductUseCase(),
                    createItemFromAlternativeUseCase = Injection.getDomainModuleInjector().providesCreateItemFromAlternativeUseCase(),
                    createItemFromStandByUseCase = Injection.getDomainModuleInjector().providesCreateItemFromStandByUseCase(),
                    createReplacementItemFromStandByUseCase = Injection.getDomainModuleInjector().providesCreateReplacementItemFromStandByUseCase(),
                    requireBarcodeUseCase = Injection.getDomainModuleInjector().provideRequireBarcodeUseCase(),
                    markItemAsFoundUseCase = Injection.getDomainModuleInjector().providesMarkItemAsFoundUseCase(),
                    addItemAsAlternativeUseCase = Injection.getDomainModuleInjector().providesAddItemAsAlternativeUseCase(),
                    saveEditedAlternativeUseCase = Injection.getDomainModuleInjector().providesSaveEditedAlternativeUseCase(),
                    setItemAsPartialUseCase = Injection.getDomainModuleInjector().providesAddPartialItemUseCase(),
                    markReplacementItemAsFoundUseCase = Injection.getDomainModuleInjector().providesMarkReplacementItemAsFoundUseCase(),
                    productRepository = ProductRepository,
                    itemMapper = ItemMapper,
                    errorLogger = CustomCrashlyticsLogger(),
                    getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                    tracker = Injection.getTracker()
                )
            }
            // Unlike its siblings it receives FirebaseCrashlytics.getInstance() directly instead
            // of a CustomCrashlyticsLogger. It takes three separate exceeded validators for
            // countable, measurable and measurable-equivalent quantities, plus
            // QuantityAndMeasureViewValidators by name.
            modelClass.isAssignableFrom(ItemFieldsQuantityViewModel::class.java) -> {
                ItemFieldsQuantityViewModel(
                    viewModelValidator = QuantityAndMeasureViewValidators,
                    getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                    getCustomerNameByOrderUuidUseCase = Injection.getDomainModuleInjector().provideGetCustomerNamebyOrderUuidUseCase(),
                    countableExceededValidator = Injection.getDomainModuleInjector().providesCountableExceededValidator(),
                    measurableQuantityExceededValidator = Injection.getDomainModuleInjector().providesMeasurableQuantityExceededValidator(),
                    measurableEquivalentQuantityExceededValidator = Injection.getDomainModuleInjector()
                            .providesMeasurableEquivalentQuantityExceededValidator(),
                    markItemsAsPendingUseCase = Injection.getDomainModuleInjector().providesMarkAsPendingUseCase(),
                    firebaseCrashlytics = FirebaseCrashlytics.getInstance(),
                    tracker = Injection.getTracker()
                )
            }
            // The barcode validator and the in-order barcode check both come from the domain
            // injector; ItemDetailsViewModel below also receives
            // providesCheckBarcodeExistInOrderUseCase through its own call.
            modelClass.isAssignableFrom(ItemFieldsBarCodeViewModel::class.java) -> {
                ItemFieldsBarCodeViewModel(
                    barcodeValidator = Injection.getDomainModuleInjector().providesBarCodeValidator(),
                    checkBarcodeExistInOrderUseCase = Injection.getDomainModuleInjector().providesCheckBarcodeExistInOrderUseCase(),
                    tracker = Injection.getTracker()
                )
            }

            // Shares providesGetDefaultCurrencyCodeUseCase with ItemFieldsViewModel, each obtained
            // through its own injector call.
            modelClass.isAssignableFrom(ItemFieldsPriceViewModel::class.java) -> {
                ItemFieldsPriceViewModel(
                    validatePrice = Injection.getDomainModuleInjector().providesValidatePriceValidator(),
                    getDefaultCurrencyCodeUseCase = Injection.getDomainModuleInjector().providesGetDefaultCurrencyCodeUseCase(),
                    customLogger = CustomCrashlyticsLogger(),
                    tracker = Injection.getTracker()
                )
            }

            // Takes one positional dependency, the order capabilities use case, with no tracker or
            // logger.
            modelClass.isAssignableFrom(PickingProductListViewModel::class.java) -> {
                PickingProductListViewModel(
                    Injection.getDomainModuleInjector().providesGetOrderCapabilitiesUseCase()
                )
            }

            // ItemDetailsMapper is passed by name as a shared instance; the use cases, logger and
            // tracker are resolved per creation like the other branches.
            modelClass.isAssignableFrom(ItemDetailsViewModel::class.java) -> {
                ItemDetailsViewModel(
                    createItemFromProductWithProductInstructionsCountUseCase = Injection.getDomainModuleInjector().providesCreateItemFromProductWithProductInstructionsCountUseCase(),
                    saveItemWithScannerBarcodeUseCase = Injection.getDomainModuleInjector().providesSaveItemWithScannerBarcodeUseCase(),
                    getInstructionsUnseenUseCase = Injection.getDomainModuleInjector().providesGetInstructionsUnseenUseCase(),
                    getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                    checkBarcodeExistInOrderUseCase = Injection.getDomainModuleInjector().providesCheckBarcodeExistInOrderUseCase(),
                    itemDetailsMapper = ItemDetailsMapper,
                    errorLogger = CustomCrashlyticsLogger(),
                    tracker = Injection.getTracker()
                )
            }

            // Needs only the barcodes-from-item use case and its own error logger.
            modelClass.isAssignableFrom(ItemBarcodesViewModel::class.java) -> {
                ItemBarcodesViewModel(
                    getBarcodesFromItem = Injection.getDomainModuleInjector().providesGetBarcodesFromItemUseCase(),
                    errorLogger = CustomCrashlyticsLogger()
                )
            }
            else -> {
                // Reached for any class not listed above, so a new picking ViewModel needs its own
                // branch here, or requesting it fails with this message naming the class.
                throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
