/*
 * Builds the domain-layer use cases of the shopper app and hands them out through provider
 * functions and a few public properties. Each use case is wired to repositories from the
 * DataModuleInjector passed in, and the token use cases also get the TokenManager. Most use cases
 * sit in `by lazy` properties, so an instance is created on its first request and the same one is
 * returned afterward. Several of these lazy blocks call other providers, so dependency graphs form
 * on demand in whatever order callers ask. A few properties are plain initializers that run during
 * construction in declaration order, and the remaining provider functions construct a new use case
 * on every call.
 */
package com.evtenix.shopper.android.injection

import androidx.appcompat.app.AppCompatActivity

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.domain.usecase.CheckApiTokenUseCase
import com.evtenix.shopper.android.domain.usecase.CheckAppVersionUseCase
import com.evtenix.shopper.android.domain.usecase.CheckBarcodeExistInCurrentOrderUseCase
import com.evtenix.shopper.android.domain.usecase.CreateItemFromProductWithProductInstructionsCountUseCase
import com.evtenix.shopper.android.domain.usecase.DeleteApiTokenUseCase
import com.evtenix.shopper.android.domain.usecase.DeleteUserNameUseCase
import com.evtenix.shopper.android.domain.usecase.DoLoginUseCase
import com.evtenix.shopper.android.domain.usecase.FetchShopperFirebaseTokenUseCase
import com.evtenix.shopper.android.domain.usecase.GetAccountsEmailUseCase
import com.evtenix.shopper.android.domain.usecase.GetCategoriesAndIssuesFromServerUseCase
import com.evtenix.shopper.android.domain.usecase.GetInstructionsUseCase
import com.evtenix.shopper.android.domain.usecase.GetOrderInstructionsUseCase
import com.evtenix.shopper.android.domain.usecase.GetOrderProductsUseCase
import com.evtenix.shopper.android.domain.usecase.GetPendingActionsUseCase
import com.evtenix.shopper.android.domain.usecase.GetProductInstructionsCountUseCase
import com.evtenix.shopper.android.domain.usecase.GetUserNameUseCase
import com.evtenix.shopper.android.domain.usecase.LoginAndSaveSessionInfoUseCase
import com.evtenix.shopper.android.domain.usecase.RemoveSessionAndLogoutUseCase
import com.evtenix.shopper.android.domain.usecase.ResetRecentOrderListenersUseCase
import com.evtenix.shopper.android.domain.usecase.SaveApiTokenUseCase
import com.evtenix.shopper.android.domain.usecase.SaveHostUseCase
import com.evtenix.shopper.android.domain.usecase.SaveUserNameUseCase
import com.evtenix.shopper.android.domain.usecase.lastorder.GetLastOrderDetailUseCase
import com.evtenix.shopper.android.domain.usecase.lastorder.GetLastOrdersUseCase
import com.evtenix.shopper.android.network.synchronization.AppSynchronizationOperationsManager
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.commons.TokenManager
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.mapper.ItemMapper
import com.evtenix.shopper.domain.picking.usecase.AddItemAsAlternativeUseCase
import com.evtenix.shopper.domain.picking.usecase.CheckBarcodeExistInOrderUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromAlternativeUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromCustomProductUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromProductIdUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromStandByUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateReplacementItemFromStandByUseCase
import com.evtenix.shopper.domain.picking.usecase.DeleteAlternativesOfItemUseCase
import com.evtenix.shopper.domain.picking.usecase.GetInstructionsUnseenUseCase
import com.evtenix.shopper.domain.picking.usecase.GetNearBranchesUseCase
import com.evtenix.shopper.domain.picking.usecase.InsertOrUpdateItemAlternativeUseCase
import com.evtenix.shopper.domain.picking.usecase.InsertOrUpdateItemUseCase
import com.evtenix.shopper.domain.picking.usecase.MakItemAsPendingUseCase
import com.evtenix.shopper.domain.picking.usecase.MarkItemAsFoundUseCase
import com.evtenix.shopper.domain.picking.usecase.MarkReplacementItemAsFoundUseCase
import com.evtenix.shopper.domain.picking.usecase.SaveItemWithScannerBarcodeUseCase
import com.evtenix.shopper.domain.product.barcode.BarcodeValidator
import com.evtenix.shopper.domain.product.barcode.GetBarcodesFromItemUseCase
import com.evtenix.shopper.domain.product.price.ValidatePrice
import com.evtenix.shopper.domain.product.price.ValidatePricePerBuyUnit
import com.evtenix.shopper.domain.product.quantity.CountableExceededValidator
import com.evtenix.shopper.domain.product.quantity.MeasurableEquivalentQuantityExceededValidator
import com.evtenix.shopper.domain.product.quantity.MeasurableQuantityExceededValidator
import com.evtenix.shopper.domain.usecase.application.CheckPermissionAnsweredUseCase
import com.evtenix.shopper.domain.usecase.application.HasInAppDisclosureDisplayedUseCase
import com.evtenix.shopper.domain.usecase.application.MarkPermissionAnsweredUseCase
import com.evtenix.shopper.domain.usecase.application.SetInAppDisclosureDisplayedUseCase
import com.evtenix.shopper.domain.usecase.checkout.StartCheckoutUseCase
import com.evtenix.shopper.domain.usecase.order.AcceptOrderUseCase
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.domain.usecase.order.GetOrderSummaryUseCase
import com.evtenix.shopper.domain.usecase.order.RejectOrderUseCase
import com.evtenix.shopper.domain.usecase.order.UpdateOrderStatusToPickingCheckoutUseCase
import com.evtenix.shopper.logic.usecase.application.SendAppCapabilitiesUseCase
import com.evtenix.shopper.logic.usecase.communication.CheckStatusReplaceSuggestionsReviewUseCase
import com.evtenix.shopper.logic.usecase.communication.FetchAndSaveChatRoomUseCase
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.communication.GetOrderCallsUseCase
import com.evtenix.shopper.logic.usecase.communication.GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase
import com.evtenix.shopper.logic.usecase.communication.RecoverAlternativesUseCase
import com.evtenix.shopper.logic.usecase.communication.RequestCallUseCase
import com.evtenix.shopper.logic.usecase.communication.SendReplaceSuggestionsToReviewUseCase
import com.evtenix.shopper.logic.usecase.communication.UpdateAlternativesBasedOnSuggestionsReviewUseCase
import com.evtenix.shopper.logic.usecase.delivery.StartDeliverUseCase
import com.evtenix.shopper.logic.usecase.disconnect.GetOnBoardingUseCase
import com.evtenix.shopper.logic.usecase.order.FetchHandOffStatusUseCase
import com.evtenix.shopper.logic.usecase.order.FetchOrderSummaryUseCase
import com.evtenix.shopper.logic.usecase.order.GetAcceptOrderInformationUseCase
import com.evtenix.shopper.logic.usecase.order.GetChatIdUseCase
import com.evtenix.shopper.logic.usecase.order.GetCustomerNamebyOrderUuidUseCase
import com.evtenix.shopper.logic.usecase.order.GetDefaultCurrencyCodeUseCase
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetLastOrderIdOpenUseCase
import com.evtenix.shopper.logic.usecase.order.GetLocalOrderAndProductsUseCase
import com.evtenix.shopper.logic.usecase.order.GetLocalOrderUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderChatCapabilityUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderIDLocalUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderStatusSyncUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderStatusUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUuidbyChatRoomIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetProductRestrictionsUsecase
import com.evtenix.shopper.logic.usecase.order.GetProductsResolvedAndToBeResolvedUseCase
import com.evtenix.shopper.logic.usecase.order.GetSupportedUnitsUseCase
import com.evtenix.shopper.logic.usecase.order.HasAlternativesToSendUseCase
import com.evtenix.shopper.logic.usecase.order.MarkPickingReadyToGoUseCase
import com.evtenix.shopper.logic.usecase.order.MarkPickingShoppingUseCase
import com.evtenix.shopper.logic.usecase.order.SaveCustomerDataUseCase
import com.evtenix.shopper.logic.usecase.order.SaveLastOrderIdOpenUseCase
import com.evtenix.shopper.logic.usecase.order.SkipSendingReplacementAlternativesUseCase
import com.evtenix.shopper.logic.usecase.order.SkipWaitingCustomerSelectionUseCase
import com.evtenix.shopper.logic.usecase.order.UpdateOrderCapabilitiesUseCase
import com.evtenix.shopper.logic.usecase.order.UpdateOrderSomUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.DeleteOrderIssuesCategoriesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.GetOrderCategoriesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.GetOrderIssuesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.GetOrderParentCategoriesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.InsertOrderIssuesTaskUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.DeleteDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.GetDateVerificationListUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.InsertDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.UpdateDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.UploadDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.DeleteSignatureUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.GetSignatureListUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.InsertSignatureUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.UpdateSignatureUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.UploadSignatureUseCase
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase
import com.evtenix.shopper.logic.usecase.picking.SaveEditedAlternativeUseCase
import com.evtenix.shopper.logic.usecase.picking.SetItemAsPartialUseCase
import com.evtenix.shopper.logic.usecase.product.AssignAlternativeAsReplacementUseCase
import com.evtenix.shopper.logic.usecase.product.DeleteAlternativeUseCase
import com.evtenix.shopper.logic.usecase.product.DeleteAlternativesOfAnOrderUseCase
import com.evtenix.shopper.logic.usecase.product.DeselectAlternativesAndRefundProductUseCase
import com.evtenix.shopper.logic.usecase.product.DeselectAlternativesOfOrderUseCase
import com.evtenix.shopper.logic.usecase.product.GetAlternativeSelectedByCustomerUseCase
import com.evtenix.shopper.logic.usecase.product.GetAlternativesCountOfProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetAlternativesOfProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetOldOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductAlternativeUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByListTypeUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByOrderId
import com.evtenix.shopper.logic.usecase.product.GetProductsByQueryTextAndListTypeUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsUnderRevisionUseCase
import com.evtenix.shopper.logic.usecase.product.GetStandByProductsUseCase
import com.evtenix.shopper.logic.usecase.product.InsertOrUpdateOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.LogProductsUseCase
import com.evtenix.shopper.logic.usecase.product.MarkAlternativeAsSelectedUseCase
import com.evtenix.shopper.logic.usecase.product.MarkIfProductHaveAlternativesUseCase
import com.evtenix.shopper.logic.usecase.product.MarkProductAsPartialUseCase
import com.evtenix.shopper.logic.usecase.product.MarkTemporalProductAsPartialUseCase
import com.evtenix.shopper.logic.usecase.product.SaveOldOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.UpdateProductAlternativeInLocalUseCase
import com.evtenix.shopper.logic.usecase.product.UpdateProductAlternativeInRemoteUseCase
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperIssuesUseCase
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperPaymentMethodsUseCase
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperReferralUseCase
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetCheckoutDefinitionUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperDefaultCardUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperNotesUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperStatusUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetTransportationTypesUseCase
import com.evtenix.shopper.logic.usecase.shopper.SaveShopperUseCase
import com.evtenix.shopper.logic.usecase.shopper.SetShopperLastOrderUseCase
import com.evtenix.shopper.logic.usecase.shopper.UpdateShopperStatusAndAvailabilityUseCase
import com.evtenix.shopper.logic.usecase.shopper.UpdateShopperStatusRequestUseCase
import com.evtenix.shopper.logic.usecase.shopper.UpdateShopperStatusResultUseCase
import com.evtenix.shopper.logic.usecase.shopper.issues.GetShopperIssueCategoriesUseCase
import com.evtenix.shopper.logic.usecase.shopper.issues.GetShopperIssuesUsecase
import com.evtenix.shopper.logic.usecase.shopper.issues.GetShopperParentIssueCategoriesUseCase
import com.evtenix.shopper.logic.usecase.som.RequestSomAssignmentUseCase
import com.evtenix.shopper.logic.usecase.synchronization.AddReplaceProductSyncTaskUseCase
import com.evtenix.shopper.logic.usecase.upload.FetchUploadInfoUseCase
import com.evtenix.shopper.logic.usecase.upload.UpdateImageUrlToBackendUseCase
import com.evtenix.shopper.logic.usecase.upload.UpdateReceiptUseCase

/**
 * apiTokenManager is a bare constructor parameter, not a property, so it is reachable only from
 * initializers and lazy blocks that capture it. Through that capture, the token use cases built at
 * construction and the lazily built CheckApiTokenUseCase all work on one TokenManager object.
 * dataModuleInjector is stored because many lazy blocks and provider functions run long after
 * construction and still need it.
 */
class DomainModuleInjector(
    private val dataModuleInjector: DataModuleInjector,
    apiTokenManager: TokenManager
) {

    /**
     * Alias for the DomainErrorFactory object, which is referenced as a value without a
     * constructor call, so it is a Kotlin object or companion. Code below passes either this field
     * or DomainErrorFactory directly; both are the same instance, so switching between them
     * changes nothing.
     */
    private val domainErrorFactory = DomainErrorFactory

    /**
     * Public and lazy, so the captured TokenManager is only used once this property is first read.
     * Kotlin's default lazy is synchronized, so two threads reading it for the first time still
     * end up with a single instance.
     */
    val checkApiTokenUseCase: CheckApiTokenUseCase by lazy {
        CheckApiTokenUseCase(apiTokenManager)
    }

    /**
     * Plain initializer, so it runs during construction and calls getShopperInfoRepository() at
     * that moment. It is a public var, so outside code can swap the instance. Nothing else in this
     * class reads it, so a swap only changes what later readers of the property get.
     */
    var getUserNameUseCase: GetUserNameUseCase =
        GetUserNameUseCase(dataModuleInjector.getShopperInfoRepository())

    /**
     * Built during construction like the property above. It is also a public var that no other
     * member of this class reads.
     */
    var getAccountsEmailUseCase: GetAccountsEmailUseCase =
        GetAccountsEmailUseCase(dataModuleInjector.getAccountsRepository())

    /**
     * Built at construction and reachable only through providesLoginAndSaveSessionInfoUseCase,
     * which passes this same instance into every login use case it creates.
     */
    private val doLoginUseCase: DoLoginUseCase =
        DoLoginUseCase(dataModuleInjector.getLoginRepository())

    /**
     * Each of the three shopper-info use cases calls getShopperInfoRepository() separately.
     * Whether they end up on one repository object depends on what that data-injector function
     * returns.
     */
    private val saveUserNameUseCase: SaveUserNameUseCase =
        SaveUserNameUseCase(dataModuleInjector.getShopperInfoRepository())

    /**
     * Saving, checking and deleting the token all go through the single TokenManager given to the
     * constructor. This one is shared with every LoginAndSaveSessionInfoUseCase built below.
     */
    private val saveApiTokenUseCase: SaveApiTokenUseCase =
        SaveApiTokenUseCase(apiTokenManager)

    /**
     * Public var built at construction from the login repository. No other member of this class
     * reads it.
     */
    var saveHostUseCase: SaveHostUseCase =
        SaveHostUseCase(dataModuleInjector.getLoginRepository())

    /**
     * Must stay declared above removeSessionAndLogoutUseCase. Property initializers run top to
     * bottom, so if this moved below that property, its constructor would receive a reference that
     * has not been initialized yet.
     */
    private val deleteApiTokenUseCase: DeleteApiTokenUseCase =
        DeleteApiTokenUseCase(apiTokenManager)

    /**
     * Same ordering rule as deleteApiTokenUseCase: it has to be initialized before the logout use
     * case below reads it.
     */
    private val deleteUserNameUseCase: DeleteUserNameUseCase =
        DeleteUserNameUseCase(dataModuleInjector.getShopperInfoRepository())

    /**
     * Built at construction from the two delete use cases above.
     * providesRemoveSessionAndLogoutUseCase does not return this field; it builds its own instance
     * over the same two delete use cases.
     */
    private val removeSessionAndLogoutUseCase: RemoveSessionAndLogoutUseCase =
        RemoveSessionAndLogoutUseCase(
            deleteApiTokenUseCase,
            deleteUserNameUseCase
        )

    /**
     * Takes no dependencies and is created at construction. provideGetInstructionsUseCase hands
     * out this one instance.
     */
    private val getInstructionsUseCase: GetInstructionsUseCase = GetInstructionsUseCase()

    /**
     * Cache for provideLogProductsUseCase. It stays null until that function is first called, and
     * nothing in this class sets it back to null.
     */
    private var logProductsUseCase: LogProductsUseCase? = null

    /**
     * The lazy block refers to fetchAndSaveChatRoomUseCase, which is declared further down. That
     * works only because both are lazy: the reference is resolved when getRoomUseCase is first
     * read. The chat-room use case it receives is the same one
     * providesFetchAndSaveChatRoomIdUseCase returns.
     */
    private val getRoomUseCase: GetChatRoomUseCase by lazy {
        GetChatRoomUseCase(
            dataModuleInjector.providesOrderRepository(),
            fetchAndSaveChatRoomUseCase
        )
    }

    /**
     * Hand-made caches for providesStartCheckoutUseCase and
     * providesUpdateOrderStatusToPickingCheckout. Each is null until its provider runs for the
     * first time.
     */
    private var startCheckoutUseCase: StartCheckoutUseCase? = null
    private var updateOrderStatusToPickingCheckoutUseCase: UpdateOrderStatusToPickingCheckoutUseCase? =
        null

    /**
     * This property has the same name as a provider function near the end of the class, and Kotlin
     * tells them apart by the call parentheses. Every GetShopperUseCase built by
     * providesGetShopperUseCase receives this one lazy instance.
     */
    private val providesFetchAndSaveShopperUseCase: FetchAndSaveShopperUseCase by lazy {
        FetchAndSaveShopperUseCase(
            dataModuleInjector.providesDataShopperRepository()
        )
    }

    /**
     * Lazy like the fetch use case above and built from the same data-injector call. It
     * additionally gets the shared error factory object.
     */
    private val providesSaveShopperUseCase: SaveShopperUseCase by lazy {
        SaveShopperUseCase(
            dataModuleInjector.providesDataShopperRepository(),
            domainErrorFactory
        )
    }

    /**
     * providesGetOrderUUIDUseCase() returns the lazy getOrderUUIDUseCase, so this use case and the
     * many others that take it share one GetOrderUUIDUseCase. First reading this property
     * therefore also builds that one if it does not exist yet.
     */
    private val sendReplaceSuggestionsToReviewUseCase: SendReplaceSuggestionsToReviewUseCase by lazy {
        SendReplaceSuggestionsToReviewUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            dataModuleInjector.providesProductRepository(),
            providesGetOrderUUIDUseCase()
        )
    }

    /**
     * Returned unchanged by providesCheckStatusReplaceSuggestionsReviewUseCase, so repeated calls
     * yield one instance.
     */
    private val checkStatusReplaceSuggestionsReviewUseCase: CheckStatusReplaceSuggestionsReviewUseCase by lazy {
        CheckStatusReplaceSuggestionsReviewUseCase(dataModuleInjector.providesProductAlternativesRepository())
    }

    /**
     * Central shared dependency. Many use cases here receive it, some through
     * providesGetOrderUUIDUseCase() and some by naming this property directly; both paths give the
     * same object.
     */
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase by lazy {
        GetOrderUUIDUseCase(dataModuleInjector.providesOrderRepository())
    }
    /**
     * Returned by providesGetOrderIdUseCase. The provider and property names differ, so search by
     * the property name when tracing who uses it.
     */
    private val getOrdeIDLocalUseCase: GetOrderIDLocalUseCase by lazy {
        GetOrderIDLocalUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Cached lazily and returned by providesGetOrderUuidbyChatRoomIDUseCase. It reads from the
     * same order repository call as the other order lookups.
     */
    private val getOrderUuidbyChatRoomIDUseCase: GetOrderUuidbyChatRoomIDUseCase by lazy {
        GetOrderUuidbyChatRoomIDUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Exposed through providesGetOrderProductUseCase. No other use case in this class takes it as
     * a dependency.
     */
    private val getGetOrderProductUseCase: GetOrderProductUseCase by lazy {
        GetOrderProductUseCase(dataModuleInjector.providesProductRepository())
    }

    /**
     * Exposed through providesGetLocalOrderUseCase. It is separate from
     * getLocalOrderAndProductsUseCase, which is built eagerly near the end of the class.
     */
    private val getGetLocalOrderUseCase: GetLocalOrderUseCase by lazy {
        GetLocalOrderUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Cached so markProductAsPartialUseCase and markTemporalProductAsPartialUseCase, which both
     * get it via providesInsertOrUpdateOrderProductUseCase(), write products through one instance.
     */
    private val getInsertOrUpdateOrderProductUseCase: InsertOrUpdateOrderProductUseCase by lazy {
        InsertOrUpdateOrderProductUseCase(
            dataModuleInjector.providesProductRepository()
        )
    }

    /**
     * Built by AddReplaceProductSyncTaskUseCaseFactory() on first access, and
     * providesAddReplaceProductSyncTaskUseCase returns that result afterward. If the factory
     * throws, lazy keeps no value, and the next access calls the factory again.
     */
    private val getAddReplaceProductSyncTaskUseCase: AddReplaceProductSyncTaskUseCase by lazy {
        AddReplaceProductSyncTaskUseCaseFactory()
    }

    /**
     * providesGetOldOrderProductUseCase() builds a new lookup on every call, so this use case gets
     * its own one. The GetOrderUUIDUseCase and DeselectAlternativesOfOrderUseCase it receives are
     * the shared lazy instances.
     */
    private val getDeselectAlternativesAndRefundProductUseCase: DeselectAlternativesAndRefundProductUseCase by lazy {
        DeselectAlternativesAndRefundProductUseCase(
            providesGetOldOrderProductUseCase(),
            providesGetOrderUUIDUseCase(),
            providesDeselectAlternativeOfOrderUseCase()
        )
    }

    /**
     * Depends on deselectAlternativesOfOrderUseCase, declared just below; the forward reference is
     * fine because nothing is built until first read. This same instance reaches
     * markProductAsPartialUseCase, markTemporalProductAsPartialUseCase and every
     * AssignAlternativeAsReplacementUseCase.
     */
    private val markOrderProductAlternativeAsSelectedUseCase: MarkAlternativeAsSelectedUseCase by lazy {
        MarkAlternativeAsSelectedUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            providesDeselectAlternativeOfOrderUseCase()
        )
    }

    /**
     * Shared by the selection and refund use cases above through
     * providesDeselectAlternativeOfOrderUseCase. Lazy dependencies like this one must not form a
     * cycle: a cycle would re-enter the initializer on the same thread until the stack overflows.
     */
    private val deselectAlternativesOfOrderUseCase: DeselectAlternativesOfOrderUseCase by lazy {
        DeselectAlternativesOfOrderUseCase(
            dataModuleInjector.providesProductAlternativesRepository()
        )
    }

    /**
     * Pulls recoverAlternativesUseCase, declared below, through its provider. Reading this
     * property first therefore builds both.
     */
    private val updateAlternativesBasedOnSuggestionsReviewUseCase: UpdateAlternativesBasedOnSuggestionsReviewUseCase by lazy {
        UpdateAlternativesBasedOnSuggestionsReviewUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            dataModuleInjector.providesProductRepository(),
            providesRecoverAlternativesUseCase()
        )
    }

    /**
     * One cached instance, shared between the suggestions-review use case above and callers of
     * providesRecoverAlternativesUseCase.
     */
    private val recoverAlternativesUseCase: RecoverAlternativesUseCase by lazy {
        RecoverAlternativesUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            dataModuleInjector.providesProductRepository()
        )
    }

    /**
     * Its type is GetOrderCapabilitiesAndConsiderationsUseCase.
     * providesGetOrderCapabilitiesUseCase returns it.
     */
    private val getOrderCapabilitiesUseCase: GetOrderCapabilitiesAndConsiderationsUseCase by lazy {
        GetOrderCapabilitiesAndConsiderationsUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * The property name says product, but its type is DeleteAlternativesOfItemUseCase.
     * markItemAsFoundUseCase and markAsPendingUseCase read it directly and
     * providesDeleteAlternativesOfProductUseCase returns it, so all three share one instance.
     */
    private val deleteAlternativesOfProductUseCase: DeleteAlternativesOfItemUseCase by lazy {
        DeleteAlternativesOfItemUseCase(dataModuleInjector.providesProductAlternativesRepository())
    }

    /**
     * Counts through the alternatives repository, using the shared order UUID use case.
     */
    private val getAlternativesCountOfProductUseCase: GetAlternativesCountOfProductUseCase by lazy {
        GetAlternativesCountOfProductUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            providesGetOrderUUIDUseCase()
        )
    }

    /**
     * Cached and returned by providesDeleteAlternativesOfAnOrderUseCase. It takes only the
     * alternatives repository.
     */
    private val deleteAlternativesOfAnOrderUseCase: DeleteAlternativesOfAnOrderUseCase by lazy {
        DeleteAlternativesOfAnOrderUseCase(dataModuleInjector.providesProductAlternativesRepository())
    }

    /**
     * AppSynchronizationOperationsManager is constructed inline here, and again in
     * markTemporalProductAsPartialUseCase, so any state kept on that manager is not shared between
     * the two. The GetProductAlternativeUseCase and GetOldOrderProductUseCase passed in are also
     * new instances, because their providers build one per call. The constructor arguments are
     * positional and must stay in the constructor's order.
     */
    private val markProductAsPartialUseCase: MarkProductAsPartialUseCase by lazy {
        MarkProductAsPartialUseCase(
            providesGetProductAlternativeUseCase(),
            providesGetOrderUUIDUseCase(),
            providesGetOldOrderProductUseCase(),
            providesInsertOrUpdateOrderProductUseCase(),
            providesMarkOrderProductAlternativeAsSelectedUseCase(),
            AppSynchronizationOperationsManager()
        )
    }

    /**
     * Built from both alternatives and product repositories plus the shared order UUID use case.
     */
    private val deleteAlternativeUseCase: DeleteAlternativeUseCase by lazy {
        DeleteAlternativeUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            dataModuleInjector.providesProductRepository(),
            providesGetOrderUUIDUseCase()
        )
    }

    /**
     * Checks through the alternatives repository only. It is separate from
     * checkBarcodeExistInOrderUseCase further down, which also gets the item repository and the
     * error factory.
     */
    private val checkBarcodeExistInCurrentOrderUseCase: CheckBarcodeExistInCurrentOrderUseCase by lazy {
        CheckBarcodeExistInCurrentOrderUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            providesGetOrderUUIDUseCase()
        )
    }

    /**
     * Returned by providesSendAppCapabilities, which drops the UseCase suffix from the name.
     */
    private val sendAppCapabilitiesUseCase: SendAppCapabilitiesUseCase by lazy {
        SendAppCapabilitiesUseCase(dataModuleInjector.providesApplicationRepository())
    }

    /**
     * Cached copy returned by no provider in this class. providesUpdateAlternativeInRemoteUseCase
     * builds a separate new instance on each call.
     */
    private val updateProductAlternativeInRemoteUseCase: UpdateProductAlternativeInRemoteUseCase by lazy {
        UpdateProductAlternativeInRemoteUseCase(dataModuleInjector.providesProductAlternativesRepository())
    }

    /**
     * Cached and returned by providesGetStandByProductsUseCase.
     */
    private val getStandByProductsUseCase: GetStandByProductsUseCase by lazy {
        GetStandByProductsUseCase(dataModuleInjector.providesProductRepository())
    }

    /**
     * Wired with the same kinds of dependencies as markProductAsPartialUseCase. The per-call ones
     * (alternative lookup, old-product lookup, synchronization manager) are separate instances,
     * while the UUID, insert-or-update and selection use cases are shared.
     */
    private val markTemporalProductAsPartialUseCase: MarkTemporalProductAsPartialUseCase by lazy {
        MarkTemporalProductAsPartialUseCase(
            providesGetProductAlternativeUseCase(),
            providesGetOrderUUIDUseCase(),
            providesGetOldOrderProductUseCase(),
            providesInsertOrUpdateOrderProductUseCase(),
            providesMarkOrderProductAlternativeAsSelectedUseCase(),
            AppSynchronizationOperationsManager()
        )
    }

    /**
     * Shared by hasAlternativesToSendUseCase, which takes this instance directly, and by
     * providesGetProductsByOrderId.
     */
    private val getProductsByOrderId: GetProductsByOrderId by lazy {
        GetProductsByOrderId(dataModuleInjector.providesProductRepository())
    }

    /**
     * The two skip use cases are built separately but from the same repository call.
     */
    private val skipWaitingCustomerSelectionUseCase: SkipWaitingCustomerSelectionUseCase by lazy {
        SkipWaitingCustomerSelectionUseCase(
            dataModuleInjector.providesProductAlternativesRepository()
        )
    }

    private val skipSendingReplacementAlternativesUseCase: SkipSendingReplacementAlternativesUseCase by lazy {
        SkipSendingReplacementAlternativesUseCase(
            dataModuleInjector.providesProductAlternativesRepository()
        )
    }

    /**
     * Depends only on the shared getProductsByOrderId instance, not on a repository.
     */
    private val hasAlternativesToSendUseCase: HasAlternativesToSendUseCase by lazy {
        HasAlternativesToSendUseCase(getProductsByOrderId)
    }

    /**
     * Exposed through providesUpdateOrderCapabilities, whose name drops the UseCase suffix.
     */
    private val updateOrderCapabilities: UpdateOrderCapabilitiesUseCase by lazy {
        UpdateOrderCapabilitiesUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Order summary fetching here uses only the order repository. getOrderSummaryUseCase further
     * down also takes the error factory.
     */
    private val fetchOrderSummaryUseCase: FetchOrderSummaryUseCase by lazy {
        FetchOrderSummaryUseCase(dataModuleInjector.providesOrderRepository())
    }

    private val fetchHandOffStatusUseCase: FetchHandOffStatusUseCase by lazy {
        FetchHandOffStatusUseCase(dataModuleInjector.providesOrderRepository())
    }

    private val getOrderStatusUseCase: GetOrderStatusUseCase by lazy {
        GetOrderStatusUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Sibling of getOrderStatusUseCase built over the same order repository call; callers pick
     * between them through separate providers.
     */
    private val getOrderStatusSyncUseCase: GetOrderStatusSyncUseCase by lazy {
        GetOrderStatusSyncUseCase(dataModuleInjector.providesOrderRepository())
    }

    private val getCustomerNamebyOrderUuidUseCase: GetCustomerNamebyOrderUuidUseCase by lazy {
        GetCustomerNamebyOrderUuidUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Gets its own CustomCrashlyticsLogger, because the logger is constructed separately for each
     * use case here that takes one. It is shared between getRoomUseCase and
     * providesFetchAndSaveChatRoomIdUseCase.
     */
    private val fetchAndSaveChatRoomUseCase: FetchAndSaveChatRoomUseCase by lazy {
        FetchAndSaveChatRoomUseCase(
            dataModuleInjector.providesChatRepository(),
            dataModuleInjector.providesOrderRepository(),
            CustomCrashlyticsLogger()
        )
    }

    /**
     * Another use case with a newly constructed CustomCrashlyticsLogger.
     */
    private val getTripleOrderUuidChatRoomIdChatRoomProviderListUseCase: GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase by lazy {
        GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase(
            dataModuleInjector.providesOrderRepository(),
            CustomCrashlyticsLogger()
        )
    }

    /**
     * Needs both the order and product repositories plus its own logger instance.
     */
    private val markPickingReadyToGoUseCase: MarkPickingReadyToGoUseCase by lazy {
        MarkPickingReadyToGoUseCase(
            dataModuleInjector.providesOrderRepository(),
            dataModuleInjector.providesProductRepository(),
            CustomCrashlyticsLogger()
        )
    }

    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase by lazy {
        GetFeatureFlagsUseCase(dataModuleInjector.providesOrderRepository())
    }

    private val getSupportedUnitsUseCase: GetSupportedUnitsUseCase by lazy {
        GetSupportedUnitsUseCase(dataModuleInjector.providesOrderRepository())
    }

    private val getProductsByListTypeUseCase: GetProductsByListTypeUseCase by lazy {
        GetProductsByListTypeUseCase(dataModuleInjector.providesProductRepository())
    }

    private val getProductsByQueryTextAndListTypeUseCase: GetProductsByQueryTextAndListTypeUseCase by lazy {
        // Injection.getDefaultLocale() is evaluated once, when this property is first read. The
        // cached use case keeps the value it got then, and later calls to the provider do not read
        // it again.
        GetProductsByQueryTextAndListTypeUseCase(
            dataModuleInjector.providesProductRepository(),
            Injection.getDefaultLocale()
        )
    }

    private val getOrderChatCapabilityUseCase: GetOrderChatCapabilityUseCase by lazy {
        GetOrderChatCapabilityUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Like the chat use cases above, it receives a logger constructed just for it.
     */
    private val getInsertOrderIssuesTaskUseCase: InsertOrderIssuesTaskUseCase by lazy {
        InsertOrderIssuesTaskUseCase(
            dataModuleInjector.providesOrderIssuesRepository(),
            CustomCrashlyticsLogger()
        )
    }

    /**
     * Built by GetChatIdUseCaseFactory() on first read. As with the other factory-backed
     * properties, a throw leaves no cached value and the next read retries.
     */
    private val getChatIdUseCase: GetChatIdUseCase by lazy {
        GetChatIdUseCaseFactory()
    }

    /**
     * The four order-issue use cases from here use the order issues repository, each fetched by
     * its own data-injector call.
     */
    private val getDeleteOrderIssuesCategoriesUseCase: DeleteOrderIssuesCategoriesUseCase by lazy {
        DeleteOrderIssuesCategoriesUseCase(dataModuleInjector.providesOrderIssuesRepository())
    }

    private val getGetOrderParentCategoriesUseCase: GetOrderParentCategoriesUseCase by lazy {
        GetOrderParentCategoriesUseCase(dataModuleInjector.providesOrderIssuesRepository())
    }

    private val getGetOrderCategoriesUseCase: GetOrderCategoriesUseCase by lazy {
        GetOrderCategoriesUseCase(dataModuleInjector.providesOrderIssuesRepository())
    }

    private val getGetOrderIssuesUseCase: GetOrderIssuesUseCase by lazy {
        GetOrderIssuesUseCase(dataModuleInjector.providesOrderIssuesRepository())
    }

    /**
     * The three shopper-issue use cases from here read the shopper repository instead of the order
     * issues repository.
     */
    private val getGetShopperParentIssueCategoriesUseCase: GetShopperParentIssueCategoriesUseCase by lazy {
        GetShopperParentIssueCategoriesUseCase(dataModuleInjector.providesDataShopperRepository())
    }

    private val getGetShopperIssueCategoriesUseCase: GetShopperIssueCategoriesUseCase by lazy {
        GetShopperIssueCategoriesUseCase(dataModuleInjector.providesDataShopperRepository())
    }

    private val getGetShopperIssuesUseCase: GetShopperIssuesUsecase by lazy {
        GetShopperIssuesUsecase(dataModuleInjector.providesDataShopperRepository())
    }

    /**
     * Returned by providesFetchAndSaveShopperIssuesUseCase; it uses the same shopper repository
     * call as the readers above.
     */
    private val getFetchAndSaveShopperIssuesUseCase: FetchAndSaveShopperIssuesUseCase by lazy {
        FetchAndSaveShopperIssuesUseCase(dataModuleInjector.providesDataShopperRepository())
    }

    /**
     * Type name ends in Usecase, and its provider, providesGetProductRestrictionsUsecase, keeps
     * that spelling.
     */
    private val getGetProductRestrictionsUsecase: GetProductRestrictionsUsecase by lazy {
        GetProductRestrictionsUsecase(dataModuleInjector.providesOrderRepository())
    }

    private val getGetAcceptOrderInformationUseCase: GetAcceptOrderInformationUseCase by lazy {
        GetAcceptOrderInformationUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Returned by provideSaveCustomerData.
     */
    private val saveCustomerDataUseCase: SaveCustomerDataUseCase by lazy {
        SaveCustomerDataUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Uses both order and product repositories; providesGetOrderDetailsUseCase returns this
     * instance.
     */
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase by lazy {
        GetOrderDetailsUseCase(
            dataModuleInjector.providesOrderRepository(),
            dataModuleInjector.providesProductRepository()
        )
    }

    /**
     * Only consumer of the delivery repository in this class; returned by
     * providesStartDeliveryUseCase.
     */
    private val startDeliverUseCase: StartDeliverUseCase by lazy {
        StartDeliverUseCase(dataModuleInjector.providesDeliveryRepository())
    }

    private val getFetchUploadInfoUseCase: FetchUploadInfoUseCase by lazy {
        FetchUploadInfoUseCase(dataModuleInjector.providesDataUploadRepository())
    }

    /**
     * Takes the receipt and delete-signature use cases through private providers. The
     * DeleteSignatureUseCase it holds is therefore the same instance uploadSignatureUseCase holds,
     * and reading this property builds it even if no signature work has run.
     */
    private val getUpdateImageUrlToBackendUseCase: UpdateImageUrlToBackendUseCase by lazy {
        UpdateImageUrlToBackendUseCase(
            dataModuleInjector.providesDataUploadRepository(),
            providesUpdateReceiptUseCase(),
            providesDeleteSignatureUseCase()
        )
    }

    /**
     * Reached only through the private providesUpdateReceiptUseCase, which this class calls solely
     * while building getUpdateImageUrlToBackendUseCase.
     */
    private val getUpdateReceiptUseCase: UpdateReceiptUseCase by lazy {
        UpdateReceiptUseCase(dataModuleInjector.providesDataUploadRepository())
    }

    /**
     * The signature use cases from here share the order verification repository call pattern; each
     * calls providesOrderVerificationRepository() itself.
     */
    private val getInsertSignatureUseCase: InsertSignatureUseCase by lazy {
        InsertSignatureUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    private val getSignatureListUseCase: GetSignatureListUseCase by lazy {
        GetSignatureListUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    /**
     * Exposed only through the private providesDeleteSignatureUseCase, so outside code reaches it
     * only as part of the upload use cases.
     */
    private val deleteSignatureUseCase: DeleteSignatureUseCase by lazy {
        DeleteSignatureUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    /**
     * Receives the shared deleteSignatureUseCase in addition to the repository.
     */
    private val uploadSignatureUseCase: UploadSignatureUseCase by lazy {
        UploadSignatureUseCase(
            dataModuleInjector.providesOrderVerificationRepository(),
            providesDeleteSignatureUseCase()
        )
    }

    private val updateSignatureUseCase: UpdateSignatureUseCase by lazy {
        UpdateSignatureUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    /**
     * The date-verification use cases from here mirror the signature ones.
     */
    private val getInsertDateVerificationUseCase: InsertDateVerificationUseCase by lazy {
        InsertDateVerificationUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    private val getDateVerificationListUseCase: GetDateVerificationListUseCase by lazy {
        GetDateVerificationListUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    private val deleteDateVerificationUseCase: DeleteDateVerificationUseCase by lazy {
        DeleteDateVerificationUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    /**
     * Unlike uploadSignatureUseCase, it gets no delete use case, only the repository.
     */
    private val uploadDateVerificationUseCase: UploadDateVerificationUseCase by lazy {
        UploadDateVerificationUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    private val updateDateVerificationUseCase: UpdateDateVerificationUseCase by lazy {
        UpdateDateVerificationUseCase(dataModuleInjector.providesOrderVerificationRepository())
    }

    private val markPickingShoppingUseCase: MarkPickingShoppingUseCase by lazy {
        MarkPickingShoppingUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Takes no constructor arguments, yet is cached so providesCreateItemFromCustomProductUseCase
     * returns one instance.
     */
    private val createItemFromCustomProductUseCase: CreateItemFromCustomProductUseCase by lazy {
        CreateItemFromCustomProductUseCase()
    }

    /**
     * Needs both the item and the alternatives repository.
     */
    private val createItemFromAlternativeUseCase: CreateItemFromAlternativeUseCase by lazy {
        CreateItemFromAlternativeUseCase(
            dataModuleInjector.providesItemRepository(),
            dataModuleInjector.providesProductAlternativesRepository()
        )
    }

    /**
     * Utils is referenced without a constructor call, so the shared object itself is passed in.
     * This instance is reused by markItemAsFound, markAsPending, setItemAsPartial,
     * markReplacementItemAsFound and saveItemWithScannerBarcode.
     */
    private val insertOrUpdateItemUseCase: InsertOrUpdateItemUseCase by lazy {
        InsertOrUpdateItemUseCase(
            providesGetOrderUUIDUseCase(),
            dataModuleInjector.providesItemRepository(),
            Utils
        )
    }

    /**
     * addItemAsAlternative, markReplacementItemAsFound,
     * createItemFromProductWithProductInstructionsCount, saveItemWithScannerBarcode and
     * getBarcodesFromItem all read this property, so they share one instance.
     */
    private val createItemFromProductIdUseCase: CreateItemFromProductIdUseCase by lazy {
        CreateItemFromProductIdUseCase(
            dataModuleInjector.providesItemRepository(),
            dataModuleInjector.providesProductAlternativesRepository(),
            providesGetOrderUUIDUseCase()
        )
    }

    /**
     * No dependencies; cached and returned by provideRequireBarcodeUseCase.
     */
    private val requireBarcodeUseCase: RequireBarcodeUseCase by lazy {
        RequireBarcodeUseCase()
    }

    /**
     * The standby and replacement-from-standby creators are separate instances built over the item
     * repository.
     */
    private val createItemFromStandByUseCase: CreateItemFromStandByUseCase by lazy {
        CreateItemFromStandByUseCase(dataModuleInjector.providesItemRepository())
    }

    private val createReplacementItemFromStandByUseCase: CreateReplacementItemFromStandByUseCase by lazy {
        CreateReplacementItemFromStandByUseCase(dataModuleInjector.providesItemRepository())
    }

    /**
     * The five validators from here take no arguments. They are cached so each provider hands out
     * one instance per injector.
     */
    private val validatePricePerBuyUnit: ValidatePricePerBuyUnit by lazy {
        ValidatePricePerBuyUnit()
    }

    private val validatePriceValidator: ValidatePrice by lazy {
        ValidatePrice()
    }

    private val countableExceededValidator: CountableExceededValidator by lazy {
        CountableExceededValidator()
    }

    private val measurableQuantityExceededValidator: MeasurableQuantityExceededValidator by lazy {
        MeasurableQuantityExceededValidator()
    }

    private val measurableEquivalentQuantityExceededValidator: MeasurableEquivalentQuantityExceededValidator by lazy {
        MeasurableEquivalentQuantityExceededValidator()
    }

    /**
     * Built by BarcodeValidatorFactory() on first read; providesBarCodeValidator returns the
     * cached result.
     */
    private val barcodeValidator: BarcodeValidator by lazy {
        BarcodeValidatorFactory()
    }

    /**
     * Passes DomainErrorFactory directly rather than the domainErrorFactory alias; both are the
     * same object.
     */
    private val checkBarcodeExistInOrderUseCase: CheckBarcodeExistInOrderUseCase by lazy {
        CheckBarcodeExistInOrderUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            dataModuleInjector.providesItemRepository(),
            DomainErrorFactory
        )
    }

    /**
     * A new ProductStatusResolver is built here. The same happens in addItemAsAlternative,
     * saveEditedAlternative, markReplacementItemAsFound and every
     * AssignAlternativeAsReplacementUseCase, so resolvers are not shared between use cases.
     */
    private val markItemAsFoundUseCase: MarkItemAsFoundUseCase by lazy {
        MarkItemAsFoundUseCase(
            insertOrUpdateItemUseCase,
            deleteAlternativesOfProductUseCase,
            providesGetOrderUUIDUseCase(),
            ProductStatusResolver()
        )
    }

    /**
     * resolver is passed by name, so it binds to that parameter regardless of position; the first
     * three arguments are positional and must stay in constructor order.
     * providesInsertAlternativeUseCase() creates a fresh InsertOrUpdateItemAlternativeUseCase for
     * this instance.
     */
    private val addItemAsAlternativeUseCase: AddItemAsAlternativeUseCase by lazy {
        AddItemAsAlternativeUseCase(
            getOrderUUIDUseCase,
            createItemFromProductIdUseCase,
            providesInsertAlternativeUseCase(),
            resolver = ProductStatusResolver()
        )
    }

    /**
     * Shares insertOrUpdateItemUseCase and the alternatives-deleting use case with
     * markItemAsFoundUseCase, so both write through the same objects.
     */
    private val markAsPendingUseCase: MakItemAsPendingUseCase by lazy {
        MakItemAsPendingUseCase(
            insertOrUpdateItemUseCase,
            deleteAlternativesOfProductUseCase,
            providesGetOrderUUIDUseCase()
        )
    }

    /**
     * providesUpdateAlternativeInLocalUseCase() builds a new instance here, separate from any
     * other caller's. resolver is again bound by name.
     */
    private val saveEditedAlternativeUseCase: SaveEditedAlternativeUseCase by lazy {
        SaveEditedAlternativeUseCase(
            getOrderUUIDUseCase,
            providesUpdateAlternativeInLocalUseCase(),
            resolver = ProductStatusResolver()
        )
    }

    /**
     * Built on top of addItemAsAlternativeUseCase, so reading this property first also builds that
     * one, createItemFromProductIdUseCase, getOrderUUIDUseCase if needed and a new
     * InsertOrUpdateItemAlternativeUseCase. ItemMapper is passed as an object value.
     */
    private val setItemAsPartialUseCase: SetItemAsPartialUseCase by lazy {
        SetItemAsPartialUseCase(
            getOrderUUIDUseCase,
            addItemAsAlternativeUseCase,
            insertOrUpdateItemUseCase,
            ItemMapper
        )
    }

    /**
     * Combines the shared item creator and insert-or-update use case with its own resolver.
     */
    private val markReplacementItemAsFoundUseCase: MarkReplacementItemAsFoundUseCase by lazy {
        MarkReplacementItemAsFoundUseCase(
            createItemFromProductIdUseCase,
            insertOrUpdateItemUseCase,
            ProductStatusResolver()
        )
    }

    /**
     * Cached and returned by providesGetBranchIdUseCase.
     */
    private val getBranchIdUseCase: GetBranchIDUseCase by lazy {
        GetBranchIDUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * Uses the branch repository and the error factory alias.
     */
    private val getNearBranchesUseCase: GetNearBranchesUseCase by lazy {
        GetNearBranchesUseCase(
            dataModuleInjector.providesBranchRepository(),
            domainErrorFactory
        )
    }

    /**
     * Reject and accept both pass the error factory alias; accept also needs the application
     * repository.
     */
    private val rejectOrderUseCase: RejectOrderUseCase by lazy {
        RejectOrderUseCase(dataModuleInjector.providesOrderRepository(), domainErrorFactory)
    }

    private val acceptOrderUseCase: AcceptOrderUseCase by lazy {
        AcceptOrderUseCase(
            dataModuleInjector.providesOrderRepository(),
            dataModuleInjector.providesApplicationRepository(),
            domainErrorFactory
        )
    }

    /**
     * Returned by providesGetOrderSummary, which drops the UseCase suffix.
     */
    private val getOrderSummaryUseCase: GetOrderSummaryUseCase by lazy {
        GetOrderSummaryUseCase(dataModuleInjector.providesOrderRepository(), domainErrorFactory)
    }

    /**
     * Shared by createItemFromProductWithProductInstructionsCountUseCase and
     * providesGetProductInstructionsCountUseCase.
     */
    private val getProductInstructionsCountUseCase: GetProductInstructionsCountUseCase by lazy {
        GetProductInstructionsCountUseCase(dataModuleInjector.providesInstructionsRepository())
    }

    /**
     * Reads three lazy properties directly, so first access here can build all three.
     */
    private val createItemFromProductWithProductInstructionsCountUseCase: CreateItemFromProductWithProductInstructionsCountUseCase by lazy {
        CreateItemFromProductWithProductInstructionsCountUseCase(
            createItemFromProductIdUseCase,
            getProductInstructionsCountUseCase,
            getOrderUUIDUseCase
        )
    }

    /**
     * Uses the shared creator and the shared insert-or-update use case.
     */
    private val saveItemWithScannerBarcodeUseCase: SaveItemWithScannerBarcodeUseCase by lazy {
        SaveItemWithScannerBarcodeUseCase(
            createItemFromProductIdUseCase,
            insertOrUpdateItemUseCase
        )
    }

    private val getInstructionsUnseenUseCase: GetInstructionsUnseenUseCase by lazy {
        GetInstructionsUnseenUseCase(dataModuleInjector.providesInstructionsRepository())
    }

    /**
     * Its only dependency is the shared createItemFromProductIdUseCase.
     */
    private val getBarcodesFromItemUseCase: GetBarcodesFromItemUseCase by lazy {
        GetBarcodesFromItemUseCase(createItemFromProductIdUseCase)
    }

    /**
     * FirebaseUtils.getInstance() is evaluated once, when this property is first read, and the use
     * case keeps whatever object that call returned.
     */
    private val fetchShopperFirebaseTokenUseCase: FetchShopperFirebaseTokenUseCase by lazy {
        FetchShopperFirebaseTokenUseCase(
            dataModuleInjector.providesDataShopperRepository(),
            FirebaseUtils.getInstance()
        )
    }

    /**
     * The disclosure and permission properties from here are public lazy vals rather than provider
     * functions, and each calls providesApplicationRepository() separately.
     */
    val hasInAppDisclosureDisplayedUseCase: HasInAppDisclosureDisplayedUseCase by lazy { HasInAppDisclosureDisplayedUseCase(dataModuleInjector.providesApplicationRepository()) }
    val markInAppDisclosureAsDisplayedUseCase: SetInAppDisclosureDisplayedUseCase by lazy { SetInAppDisclosureDisplayedUseCase(dataModuleInjector.providesApplicationRepository()) }

    val markPermissionAnsweredUseCase: MarkPermissionAnsweredUseCase by lazy {
        MarkPermissionAnsweredUseCase(
            dataModuleInjector.providesApplicationRepository()
        )
    }

    val checkPermissionAnsweredUseCase: CheckPermissionAnsweredUseCase by lazy {
        CheckPermissionAnsweredUseCase(
            dataModuleInjector.providesApplicationRepository()
        )
    }

    /**
     * Builds a new login use case on every call, bound to the activity passed in. The injector
     * keeps no reference to the activity or to the result, so the caller owns both. The login,
     * user-name and token use cases inside are the instances built at construction, while the
     * logout use case is new each time.
     */
    fun providesLoginAndSaveSessionInfoUseCase(activity: AppCompatActivity) =
        LoginAndSaveSessionInfoUseCase(
            doLoginUseCase,
            saveUserNameUseCase,
            saveApiTokenUseCase,
            providesRemoveSessionAndLogoutUseCase(),
            Injection.provideDeviceRegister(activity)
        )

    /**
     * New instance on every call, wrapping the two shared delete use cases built at construction.
     */
    fun providesRemoveSessionAndLogoutUseCase() = RemoveSessionAndLogoutUseCase(
        deleteApiTokenUseCase,
        deleteUserNameUseCase
    )

    /**
     * Providers like this one construct a new use case per call. Two calls return two distinct
     * objects that share only what the data injector hands back.
     */
    fun providesGetLastOrdersUseCase() =
        GetLastOrdersUseCase(dataModuleInjector.providesLastOrdersRepository())

    /**
     * New per call, over the same last-orders repository call as providesGetLastOrdersUseCase.
     */
    fun providesGetLastOrderDetailUseCase() =
        GetLastOrderDetailUseCase(dataModuleInjector.providesLastOrdersRepository())

    /**
     * New per call; it passes the DomainErrorFactory object directly.
     */
    fun providesGetOnBoardingUseCase() = GetOnBoardingUseCase(
        dataModuleInjector.providesDisconnectedRepository(),
        DomainErrorFactory
    )

    fun providesGetOrderInstructionsUseCase() = GetOrderInstructionsUseCase(
        dataModuleInjector.providesInstructionsRepository()
    )

    fun providesGetShopperNotesUseCase() =
        GetShopperNotesUseCase(dataModuleInjector.providesDataShopperRepository())

    fun providesGetShopperStatusUseCase() =
        GetShopperStatusUseCase(dataModuleInjector.providesDataShopperRepository())

    fun providesGetTransportationTypesUseCase() = GetTransportationTypesUseCase(
        dataModuleInjector.providesDataShopperRepository()
    )

    fun providesGetCategoriesAndIssuesFromServerUseCase() = GetCategoriesAndIssuesFromServerUseCase(
        dataModuleInjector.providesIssuesRepository()
    )

    fun providesGetOrderProductsUseCase() = GetOrderProductsUseCase(
        dataModuleInjector.providesProductRepository()
    )

    fun providesGetOrderCallsUseCase() = GetOrderCallsUseCase(
        dataModuleInjector.providesCommunicationRepository()
    )

    fun providesGetProductsUnderRevisionUseCase() = GetProductsUnderRevisionUseCase(
        dataModuleInjector.providesProductRepository()
    )

    fun providesGetOldOrderProductUseCase() =
        GetOldOrderProductUseCase(dataModuleInjector.providesProductRepository())

    fun providesRequestCallUseCase() = RequestCallUseCase(
        dataModuleInjector.providesCommunicationRepository()
    )

    fun providesRequestSomAssignmentUseCase() =
        RequestSomAssignmentUseCase(dataModuleInjector.providesSomRepository())

    fun providesUpdateOrderSomUseCase() =
        UpdateOrderSomUseCase(dataModuleInjector.providesOrderRepository())

    /**
     * Creates the use case on the first call and stores it, so later calls skip the branch. The !!
     * succeeds because the field was set either now or by an earlier call, and this class never
     * resets it.
     */
    fun provideLogProductsUseCase(): LogProductsUseCase {
        if(logProductsUseCase == null) {
            logProductsUseCase = LogProductsUseCase(
                dataModuleInjector.providesProductRepository()
            )
        }

        return logProductsUseCase!!
    }

    fun providesGetRoomUseCase() = getRoomUseCase

    /**
     * Same caching pattern as provideLogProductsUseCase. The first call also builds
     * getOrderUUIDUseCase through its provider if no one has read it yet.
     */
    fun providesStartCheckoutUseCase(): StartCheckoutUseCase {
        if (startCheckoutUseCase == null) {
            startCheckoutUseCase = StartCheckoutUseCase(
                dataModuleInjector.providesCheckoutRepository(),
                dataModuleInjector.providesInstructionsRepository(),
                DomainErrorFactory,
                providesGetOrderUUIDUseCase()
            )
        }
        return startCheckoutUseCase!!
    }

    /**
     * First call builds and stores the instance; later calls return the stored one.
     */
    fun providesUpdateOrderStatusToPickingCheckout(): UpdateOrderStatusToPickingCheckoutUseCase {
        if (updateOrderStatusToPickingCheckoutUseCase == null) {
            updateOrderStatusToPickingCheckoutUseCase = UpdateOrderStatusToPickingCheckoutUseCase(
                dataModuleInjector.providesOrderRepository()
            )
        }
        return updateOrderStatusToPickingCheckoutUseCase!!
    }

    fun providesCheckStatusReplaceSuggestionsReviewUseCase() =
        checkStatusReplaceSuggestionsReviewUseCase

    fun providesSendReplaceSuggestionsToReviewUseCase() =
        sendReplaceSuggestionsToReviewUseCase

    /**
     * Stays a function because many lazy blocks above call it. Returning the lazy property keeps
     * one GetOrderUUIDUseCase per injector.
     */
    fun providesGetOrderUUIDUseCase() = getOrderUUIDUseCase

    fun providesGetOrderIdUseCase() = getOrdeIDLocalUseCase

    fun providesGetOrderUuidbyChatRoomIDUseCase() = getOrderUuidbyChatRoomIDUseCase

    fun providesGetOrderProductUseCase() = getGetOrderProductUseCase

    fun providesGetLocalOrderUseCase() = getGetLocalOrderUseCase

    /**
     * Built anew on every call, unlike most order lookups here.
     */
    fun providesGetProductsResolvedAndToBeResolvedUseCase() =
        GetProductsResolvedAndToBeResolvedUseCase(
            dataModuleInjector.providesProductRepository()
        )

    /**
     * New instance per call. markProductAsPartial, markTemporalProductAsPartial and each
     * AssignAlternativeAsReplacementUseCase therefore get their own copy.
     */
    fun providesGetProductAlternativeUseCase() = GetProductAlternativeUseCase(
        dataModuleInjector.providesProductAlternativesRepository()
    )

    fun providesSaveOldOrderProductUseCase() = SaveOldOrderProductUseCase(
        dataModuleInjector.providesProductRepository()
    )

    /**
     * New per call. Of its six inputs only the alternative-selection and order UUID use cases are
     * shared; the alternative lookup, old-product lookup, save use case and resolver are new for
     * each result.
     */
    fun providesAssignAlternativeAsReplacementUseCase() = AssignAlternativeAsReplacementUseCase(
        providesGetProductAlternativeUseCase(),
        providesGetOldOrderProductUseCase(),
        providesSaveOldOrderProductUseCase(),
        providesMarkOrderProductAlternativeAsSelectedUseCase(),
        providesGetOrderUUIDUseCase(),
        ProductStatusResolver()
    )

    fun providesMarkOrderProductAlternativeAsSelectedUseCase() =
        markOrderProductAlternativeAsSelectedUseCase

    /**
     * New per call, sharing only the order UUID use case.
     */
    fun providesGetAlternativesOfProductUseCase() =
        GetAlternativesOfProductUseCase(
            dataModuleInjector.providesProductAlternativesRepository(),
            providesGetOrderUUIDUseCase()
        )

    fun providesInsertOrUpdateOrderProductUseCase() =
        getInsertOrUpdateOrderProductUseCase

    /**
     * New per call. addItemAsAlternativeUseCase got its own instance from this when it was built.
     */
    fun providesInsertAlternativeUseCase() =
        InsertOrUpdateItemAlternativeUseCase(
            dataModuleInjector
                .providesProductAlternativesRepository()
        )

    /**
     * New per call, built over three repositories.
     */
    fun providesMarkIfProductHaveAlternativesUseCase() = MarkIfProductHaveAlternativesUseCase(
        dataModuleInjector.providesProductRepository(),
        dataModuleInjector.providesProductAlternativesRepository(),
        dataModuleInjector.providesOrderRepository()
    )

    fun providesGetDefaultCurrencyCodeUseCase(): GetDefaultCurrencyCodeUseCase {
        return GetDefaultCurrencyCodeUseCase(dataModuleInjector.providesOrderRepository())
    }

    /**
     * New per call; saveEditedAlternativeUseCase holds one instance made by this function.
     */
    fun providesUpdateAlternativeInLocalUseCase() =
        UpdateProductAlternativeInLocalUseCase(
            dataModuleInjector
                .providesProductAlternativesRepository()
        )

    /**
     * Builds a new instance on each call, separate from the cached
     * updateProductAlternativeInRemoteUseCase property.
     */
    fun providesUpdateAlternativeInRemoteUseCase() =
        UpdateProductAlternativeInRemoteUseCase(
            dataModuleInjector.providesProductAlternativesRepository()
        )
    /**
     * The providers from here down to the disclosure of chat and order state return cached lazy
     * properties, so repeated calls give the same object.
     */
    fun providesAddReplaceProductSyncTaskUseCase() = getAddReplaceProductSyncTaskUseCase

    fun providesDeselectAlternativesAndRefundProductUseCase() = getDeselectAlternativesAndRefundProductUseCase

    fun providesDeselectAlternativeOfOrderUseCase() = deselectAlternativesOfOrderUseCase

    fun providesUpdateAlternativesBasedOnSuggestionsReviewUseCase() =
        updateAlternativesBasedOnSuggestionsReviewUseCase

    fun providesGetOrderCapabilitiesUseCase() = getOrderCapabilitiesUseCase

    fun providesDeleteAlternativesOfProductUseCase() =
        deleteAlternativesOfProductUseCase

    fun providesDeleteAlternativesOfAnOrderUseCase() =
        deleteAlternativesOfAnOrderUseCase

    fun providesMarkProductAsPartialUseCase() = markProductAsPartialUseCase

    fun providesDeleteAlternativeUseCase() = deleteAlternativeUseCase

    fun providesCheckBarcodeExistInCurrentOrderUsCase() =
        checkBarcodeExistInCurrentOrderUseCase

    fun providesRecoverAlternativesUseCase(): RecoverAlternativesUseCase {
        return recoverAlternativesUseCase
    }

    fun providesSendAppCapabilities(): SendAppCapabilitiesUseCase {
        return sendAppCapabilitiesUseCase
    }

    fun providesMarkTemporalProductAsPartialUseCase(): MarkTemporalProductAsPartialUseCase {
        return markTemporalProductAsPartialUseCase
    }

    fun providesGetStandByProductsUseCase(): GetStandByProductsUseCase {
        return getStandByProductsUseCase
    }

    fun providesGetProductsByOrderId() = getProductsByOrderId

    fun providesSkipWaitingCustomerSelectionUseCase() =
        skipWaitingCustomerSelectionUseCase

    fun providesSkipSendingReplacementAlternativesUseCase() =
        skipSendingReplacementAlternativesUseCase

    fun providesHasAlternativesToSendUseCase() = hasAlternativesToSendUseCase

    fun providesUpdateOrderCapabilities() = updateOrderCapabilities

    fun providesFetchOrderSummaryUseCase() = fetchOrderSummaryUseCase

    fun providesGetOrderStatusUseCase() = getOrderStatusUseCase

    fun providesGetOrderStatusSyncUseCase() = getOrderStatusSyncUseCase

    fun providesFetchAndSaveChatRoomIdUseCase() = fetchAndSaveChatRoomUseCase

    fun providesGetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase() = getTripleOrderUuidChatRoomIdChatRoomProviderListUseCase

    fun providesMarkPickingReadyToGoUseCase() = markPickingReadyToGoUseCase

    /**
     * New per call, wrapping a GetLastOrdersUseCase that is itself new, because
     * providesGetLastOrdersUseCase builds one each time.
     */
    fun providesResetRecentOrderListenersUseCase() = ResetRecentOrderListenersUseCase(
        providesGetLastOrdersUseCase()
    )

    fun provideGetCustomerNamebyOrderUuidUseCase() = getCustomerNamebyOrderUuidUseCase

    /**
     * Save and get of the last open order id both call provideOrderPreferencesDataSource(), and
     * each provider builds a new use case per call.
     */
    fun providesSaveLastOrderIdOpenUseCase() = SaveLastOrderIdOpenUseCase(
        dataModuleInjector.provideOrderPreferencesDataSource()
    )

    fun providesGetLastOrderIdOpenUseCase() = GetLastOrderIdOpenUseCase(
        dataModuleInjector.provideOrderPreferencesDataSource()
    )

    fun providesGetFeatureFlagsUseCase() = getFeatureFlagsUseCase

    /**
     * New per call over the alternatives repository.
     */
    fun providesGetProductAlternativeSelectedUseCase() = GetAlternativeSelectedByCustomerUseCase(
        dataModuleInjector.providesProductAlternativesRepository()
    )

    /**
     * New per call, passing the DomainErrorFactory object.
     */
    fun providesGetPendingActionsUseCase() = GetPendingActionsUseCase(
        dataModuleInjector.providesPendingActionsRepository(),
        DomainErrorFactory
    )

    fun providesGetSupportedUnitsUseCase() = getSupportedUnitsUseCase

    fun providesGetProductsByListTypeUseCase() = getProductsByListTypeUseCase

    fun providesGetProductsByQueryTextAndListTypeUseCase() = getProductsByQueryTextAndListTypeUseCase

    fun providesGetOrderChatCapabilityUseCase() = getOrderChatCapabilityUseCase

    fun providesGetChatIdUseCase() = getChatIdUseCase

    fun providesInsertOrderIssuesTaskUseCase() = getInsertOrderIssuesTaskUseCase

    fun providesDeleteOrderIssuesCategoriesUseCase() =
        getDeleteOrderIssuesCategoriesUseCase

    fun providesGetOrderParentCategoriesUseCase() =
        getGetOrderParentCategoriesUseCase

    fun providesGetOrderCategoriesUseCase() = getGetOrderCategoriesUseCase

    fun providesGetOrderIssuesUseCase() = getGetOrderIssuesUseCase

    fun providesCheckAppVersionUseCase() = CheckAppVersionUseCase(dataModuleInjector.providesAppVersionRepository())

    /**
     * New GetShopperUseCase per call, but each one receives the same lazy fetch-and-save instance.
     */
    fun providesGetShopperUseCase() = GetShopperUseCase(dataModuleInjector.providesDataShopperRepository(), providesFetchAndSaveShopperUseCase)

    fun providesGetShopperParentIssueCategoriesUseCase() = getGetShopperParentIssueCategoriesUseCase

    fun providesGetShopperIssueCategoriesUseCase() = getGetShopperIssueCategoriesUseCase

    fun providesGetShopperIssuesUseCase() = getGetShopperIssuesUseCase

    fun providesFetchAndSaveShopperIssuesUseCase() = getFetchAndSaveShopperIssuesUseCase

    /**
     * The three status providers from here build new instances per call; only the result variant
     * gets the error factory.
     */
    fun providesUpdateShopperStatusAndAvailabilityUseCase() = UpdateShopperStatusAndAvailabilityUseCase(dataModuleInjector.providesDataShopperRepository())

    fun providesUpdateShopperStatusRequestUseCase() = UpdateShopperStatusRequestUseCase(dataModuleInjector.providesDataShopperRepository())

    fun providesUpdateShopperStatusResultUseCase() = UpdateShopperStatusResultUseCase(dataModuleInjector.providesDataShopperRepository(), domainErrorFactory)

    fun providesSetShopperLastOrderUseCase() = SetShopperLastOrderUseCase(
        dataModuleInjector.providesDataShopperRepository()
    )

    fun providesFetchAndSaveShopperReferralUseCase() = FetchAndSaveShopperReferralUseCase(
        dataModuleInjector.providesDataShopperRepository()
    )

    fun providesFetchAndSaveShopperPaymentMethodsUseCase() =
        FetchAndSaveShopperPaymentMethodsUseCase(
            dataModuleInjector.providesDataShopperRepository(),
            DomainErrorFactory
        )

    fun provideGetCheckoutDefinitionUseCase() =
        GetCheckoutDefinitionUseCase(
            dataModuleInjector.providesCheckoutRepository(),
            DomainErrorFactory
        )

    /**
     * New per call; it reads from both the shopper and checkout repositories and shares the order
     * UUID use case.
     */
    fun provideGetShopperDefaultCardUseCase() = GetShopperDefaultCardUseCase(
        dataModuleInjector.providesDataShopperRepository(),
        dataModuleInjector.providesCheckoutRepository(),
        providesGetOrderUUIDUseCase()
    )

    fun providesFetchShopperFirebaseTokenUseCase() = fetchShopperFirebaseTokenUseCase

    fun providesGetProductRestrictionsUsecase() = getGetProductRestrictionsUsecase

    fun providesGetAcceptOrderInformationUseCase() = getGetAcceptOrderInformationUseCase

    fun providesFetchHandOffStatusUseCase() = fetchHandOffStatusUseCase

    fun provideSaveCustomerData() = saveCustomerDataUseCase

    fun providesGetOrderDetailsUseCase() = getOrderDetailsUseCase

    fun providesStartDeliveryUseCase() = startDeliverUseCase

    fun providesFetchUploadInfoUseCase() = getFetchUploadInfoUseCase

    fun providesUpdateImageUrlToBackendUseCase() = getUpdateImageUrlToBackendUseCase

    /**
     * Private, and used in this class only while building getUpdateImageUrlToBackendUseCase.
     */
    private fun providesUpdateReceiptUseCase() = getUpdateReceiptUseCase

    fun providesInsertSignatureUseCase() = getInsertSignatureUseCase

    fun providesGetSignatureFilesListUseCase() = getSignatureListUseCase

    /**
     * Private. It feeds the shared delete use case into both getUpdateImageUrlToBackendUseCase and
     * uploadSignatureUseCase.
     */
    private fun providesDeleteSignatureUseCase() = deleteSignatureUseCase

    fun providesUploadSignatureUseCase() = uploadSignatureUseCase

    fun providesUpdateSignatureUseCase() = updateSignatureUseCase

    fun providesInsertDateVerificationUseCase() = getInsertDateVerificationUseCase

    fun providesGetDateVerificationListUseCase() = getDateVerificationListUseCase

    fun providesDeleteDateVerificationUseCase() = deleteDateVerificationUseCase

    fun providesUploadDateVerificationUseCase() = uploadDateVerificationUseCase

    fun providesUpdateDateVerificationUseCase() = updateDateVerificationUseCase

    fun provideGetInstructionsUseCase(): GetInstructionsUseCase {
        return getInstructionsUseCase
    }

    /**
     * Returns a property declared just below. It is a plain initializer, so it is already set once
     * construction finishes, before outside code can call this function.
     */
    fun providesLocalOrderAndProductsUseCase() = getLocalOrderAndProductsUseCase

    /**
     * Eager despite sitting near the end: constructing the injector calls
     * providesOrderRepository() and providesProductRepository() for it. It runs after every
     * earlier plain initializer.
     */
    private val getLocalOrderAndProductsUseCase: GetLocalOrderAndProductsUseCase =
        GetLocalOrderAndProductsUseCase(
            dataModuleInjector.providesOrderRepository(),
            dataModuleInjector.providesProductRepository()
        )

    /**
     * `this.` plus no parentheses selects the lazy property of the same name. Writing
     * providesFetchAndSaveShopperUseCase() here would call this function again and recurse without
     * end.
     */
    fun providesFetchAndSaveShopperUseCase() = this.providesFetchAndSaveShopperUseCase

    fun providesSaveShopperUseCase() = this.providesSaveShopperUseCase

    /**
     * Returns the shared creator that several item use cases also hold.
     */
    fun providesCreateItemFromProductIdUseCase() = createItemFromProductIdUseCase

    fun provideRequireBarcodeUseCase(): RequireBarcodeUseCase = requireBarcodeUseCase

    fun providesMarkPickingShoppingUseCase(): MarkPickingShoppingUseCase =
        markPickingShoppingUseCase

    fun providesCreateItemFromCustomProductUseCase() = createItemFromCustomProductUseCase

    fun providesCreateItemFromAlternativeUseCase() = createItemFromAlternativeUseCase

    /**
     * Returns the same insert-or-update instance the item-marking use cases use.
     */
    fun providesInsertOrUpdateItemUseCase() = insertOrUpdateItemUseCase

    fun providesCreateItemFromStandByUseCase(): CreateItemFromStandByUseCase =
        createItemFromStandByUseCase

    fun providesCreateReplacementItemFromStandByUseCase(): CreateReplacementItemFromStandByUseCase =
        createReplacementItemFromStandByUseCase

    /**
     * Returns the cached validator; the function name ends in UniteValidator while the type is
     * ValidatePricePerBuyUnit.
     */
    fun providesValidatePricePerBuyUniteValidator(): ValidatePricePerBuyUnit {
        return validatePricePerBuyUnit
    }

    fun providesValidatePriceValidator(): ValidatePrice {
        return validatePriceValidator
    }

    fun providesCountableExceededValidator(): CountableExceededValidator {
        return countableExceededValidator
    }

    fun providesMeasurableQuantityExceededValidator(): MeasurableQuantityExceededValidator {
        return measurableQuantityExceededValidator
    }

    fun providesMeasurableEquivalentQuantityExceededValidator(): MeasurableEquivalentQuantityExceededValidator {
        return measurableEquivalentQuantityExceededValidator
    }

    fun providesBarCodeValidator(): BarcodeValidator {
        return barcodeValidator
    }

    fun providesCheckBarcodeExistInOrderUseCase(): CheckBarcodeExistInOrderUseCase {
        return checkBarcodeExistInOrderUseCase
    }

    fun providesMarkItemAsFoundUseCase(): MarkItemAsFoundUseCase {
        return markItemAsFoundUseCase
    }

    fun providesAddItemAsAlternativeUseCase(): AddItemAsAlternativeUseCase {
        return addItemAsAlternativeUseCase
    }

    fun providesMarkAsPendingUseCase(): MakItemAsPendingUseCase {
        return markAsPendingUseCase
    }

    fun providesSaveEditedAlternativeUseCase(): SaveEditedAlternativeUseCase {
        return saveEditedAlternativeUseCase
    }

    /**
     * The provider is named for adding a partial item but returns the cached
     * setItemAsPartialUseCase.
     */
    fun providesAddPartialItemUseCase(): SetItemAsPartialUseCase {
        return setItemAsPartialUseCase
    }

    fun providesMarkReplacementItemAsFoundUseCase(): MarkReplacementItemAsFoundUseCase {
        return markReplacementItemAsFoundUseCase
    }

    fun providesGetBranchIdUseCase(): GetBranchIDUseCase {
        return getBranchIdUseCase
    }

    fun providesGetNearBranchesUseCase(): GetNearBranchesUseCase {
        return getNearBranchesUseCase
    }

    fun providesGetRejectOrderUseCase(): RejectOrderUseCase {
        return rejectOrderUseCase
    }

    fun providesAcceptOrderUseCase(): AcceptOrderUseCase {
        return acceptOrderUseCase
    }

    fun providesGetOrderSummary(): GetOrderSummaryUseCase {
        return getOrderSummaryUseCase
    }

    /**
     * Returns the cached instance, building it and its three dependencies on first call.
     */
    fun providesCreateItemFromProductWithProductInstructionsCountUseCase(): CreateItemFromProductWithProductInstructionsCountUseCase =
        createItemFromProductWithProductInstructionsCountUseCase

    fun providesGetProductInstructionsCountUseCase(): GetProductInstructionsCountUseCase =
        getProductInstructionsCountUseCase

    fun providesSaveItemWithScannerBarcodeUseCase(): SaveItemWithScannerBarcodeUseCase =
        saveItemWithScannerBarcodeUseCase

    fun providesGetInstructionsUnseenUseCase(): GetInstructionsUnseenUseCase =
        getInstructionsUnseenUseCase

    /**
     * Returns the cached instance; reading it first builds createItemFromProductIdUseCase too if
     * needed.
     */
    fun providesGetBarcodesFromItemUseCase(): GetBarcodesFromItemUseCase = getBarcodesFromItemUseCase
}
