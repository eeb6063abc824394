/*
 * Builds the data layer's sources and repositories and hands them out, so that one
 * RestServiceManager, ShopperPreferences, ContentResolverWrapper and ErrorFactory are shared
 * across them. The init block creates the long-lived pieces once and in a fixed order:
 * preference-backed sources, account access, the three databases, the product sources, the item
 * and instruction repositories, and finally the DataInjector call. The get and provides methods
 * that return a field hand back those same instances every time. The other provides methods build
 * a new repository with new sources on each call, and reuse only the shared fields. Init itself
 * calls providesOrderRepository, so every field that method reads must be assigned before that
 * call.
 */
package com.evtenix.shopper.android.injection

import android.accounts.AccountManager
import android.content.Context

import com.evtenix.shopper.android.commons.ProductAlternativesDatabase
import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.sql.DatabaseManager
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import com.evtenix.shopper.data.datasource.AccountsDataSource
import com.evtenix.shopper.data.datasource.ApplicationLocalDataSource
import com.evtenix.shopper.data.datasource.DeliveryDataSource
import com.evtenix.shopper.data.datasource.OrderPreferencesDataSource
import com.evtenix.shopper.data.datasource.ProductDataSource
import com.evtenix.shopper.data.datasource.ProductRemoteSource
import com.evtenix.shopper.data.datasource.ShopperInfoDataSource
import com.evtenix.shopper.data.datasource.idemponcy.IdempotencyDataSource
import com.evtenix.shopper.data.datasource.local.InMemoryAlternativesDataSource
import com.evtenix.shopper.data.datasource.local.InMemoryIssuesDataSource
import com.evtenix.shopper.data.datasource.local.LocalAccountsDataSource
import com.evtenix.shopper.data.datasource.local.LocalCheckoutDataSource
import com.evtenix.shopper.data.datasource.local.LocalInstructionDataSource
import com.evtenix.shopper.data.datasource.local.LocalOrderDataSource
import com.evtenix.shopper.data.datasource.local.LocalOrderIssueDataSource
import com.evtenix.shopper.data.datasource.local.LocalOrderPreferencesDataSource
import com.evtenix.shopper.data.datasource.local.LocalOrderVerificationDataSource
import com.evtenix.shopper.data.datasource.local.LocalProductAlternativesDataSource
import com.evtenix.shopper.data.datasource.local.LocalProductDataSource
import com.evtenix.shopper.data.datasource.local.LocalReceiptDataSource
import com.evtenix.shopper.data.datasource.local.SharedPreferencesApplicationDataSource
import com.evtenix.shopper.data.datasource.local.SharedPreferencesHostDataSource
import com.evtenix.shopper.data.datasource.local.SharedPreferencesShopperInfoDataSource
import com.evtenix.shopper.data.datasource.local.ShopperLocalDataSource
import com.evtenix.shopper.data.datasource.remote.DeliveryRemoteDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteAppVersionDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteApplicationDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteBranchDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteChatDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteCheckoutDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteCommunicationDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteDisconnectedDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteInstructionsDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteIssuesDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteLastOrdersDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteLoginDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteMessagingDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteOrderDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteOrderVerificationDataSource
import com.evtenix.shopper.data.datasource.remote.RemotePendingActionsDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteProductAlternativesDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteProductsDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteShopperDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteSomAssignmentDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteUploadDataSource
import com.evtenix.shopper.data.local.database.OrderIssueDatabase
import com.evtenix.shopper.data.local.database.OrderVerificationDatabase
import com.evtenix.shopper.data.repository.AccountsRepository
import com.evtenix.shopper.data.repository.AppVersionRepository
import com.evtenix.shopper.data.repository.ChatRepository
import com.evtenix.shopper.data.repository.CommunicationRepository
import com.evtenix.shopper.data.repository.DeliveryRepositoryImpl
import com.evtenix.shopper.data.repository.DisconnectedRepository
import com.evtenix.shopper.data.repository.InstructionsRepository
import com.evtenix.shopper.data.repository.IssuesRepository
import com.evtenix.shopper.data.repository.LastOrdersRepository
import com.evtenix.shopper.data.repository.LoginRepository
import com.evtenix.shopper.data.repository.MessagingRepository
import com.evtenix.shopper.data.repository.OrderIssueRepository
import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.data.repository.PendingActionsRepository
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.data.repository.ShopperInfoRepository
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.data.repository.SomRepository
import com.evtenix.shopper.data.repository.UploadRepository
import com.evtenix.shopper.data.repository.chat.DataChatRepository
import com.evtenix.shopper.data.repository.communications.DataCommunicationRepository
import com.evtenix.shopper.data.repository.delivery.DeliveryRepository
import com.evtenix.shopper.data.repository.disconnected.DataDisconnectedRepository
import com.evtenix.shopper.data.repository.messaging.DataMessagingRepository
import com.evtenix.shopper.data.repository.orderIssue.DataOrderIssueRepository
import com.evtenix.shopper.data.repository.product.DataProductRepository
import com.evtenix.shopper.data.repository.shopper.AppVersionDataRepository
import com.evtenix.shopper.data.repository.shopper.DataAccountsRepository
import com.evtenix.shopper.data.repository.shopper.DataInstructionsRepository
import com.evtenix.shopper.data.repository.shopper.DataIssuesRepository
import com.evtenix.shopper.data.repository.shopper.DataLastOrdersRepository
import com.evtenix.shopper.data.repository.shopper.DataLoginRepository
import com.evtenix.shopper.data.repository.shopper.DataShopperInfoRepository
import com.evtenix.shopper.data.repository.shopper.DataShopperRepository
import com.evtenix.shopper.data.repository.shopper.OrderVerificationDataRepository
import com.evtenix.shopper.data.repository.shopper.PendingActionsDataRepository
import com.evtenix.shopper.data.repository.shopper.UploadDataRepository
import com.evtenix.shopper.data.repository.som.DataSomRepository
import com.evtenix.shopper.domain.mapper.CheckoutMapper
import com.evtenix.shopper.domain.mapper.ItemMapper
import com.evtenix.shopper.domain.models.BranchMapper
import com.evtenix.shopper.domain.picking.repository.DataBranchRepository
import com.evtenix.shopper.domain.picking.repository.DataItemRepository
import com.evtenix.shopper.domain.picking.repository.DataProductAlternativesRepository
import com.evtenix.shopper.domain.reposiory.BranchRepository
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.domain.repository.CheckoutRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.domain.repository.application.DataApplicationRepository
import com.evtenix.shopper.domain.repository.checkout.DataCheckoutRepository
import com.evtenix.shopper.domain.repository.order.DataOrderRepository

/**
 * The context is a plain constructor parameter: it is read only during init and is not kept as a
 * field. The other three arguments are kept as properties because the provider methods keep
 * passing them into new data sources after construction.
 */
class DataModuleInjector(
        context: Context,
        private val restServiceManager: RestServiceManager,
        private val shopperPreferences: ShopperPreferences,
        private val contentResolverWrapper: ContentResolverWrapper
) {

    /**
     * Lazy delegate over DatabaseManager. The delegate exists before init runs, and
     * LocalProductDataSource in init is the first to read it, so the value is resolved during
     * construction. providesOrderRepository refers to DatabaseManager directly rather than through
     * this property.
     */
    private val dataBaseManager by lazy {
        DatabaseManager
    }

    /**
     * Fields from here down are assigned only in init. Kotlin runs property initializers and init
     * blocks in declaration order, so any field read by a method called from init must already be
     * assigned when that call happens.
     */
    private val errorFactory: ErrorFactory
    private val shopperInfoDataSource: ShopperInfoDataSource
    private val shopperInfoRepository: ShopperInfoRepository
    private val loginDataSource: RemoteLoginDataSource
    private val hostDataSource: SharedPreferencesHostDataSource
    private val loginRepository: LoginRepository
    private val accountsDataSource: AccountsDataSource
    private val accountsRepository: AccountsRepository
    /**
     * Held once, so every IssuesRepository that providesIssuesRepository creates shares this same
     * in-memory issue source, even though each call builds a new repository and a new remote
     * source.
     */
    private val inMemoryIssuesDataSource: InMemoryIssuesDataSource
    private val database: ProductAlternativesDatabase
    private val orderIssuesDatabase: OrderIssueDatabase
    private val orderVerificationDatabase: OrderVerificationDatabase
    private val inMemoryAlternativesDataSource: InMemoryAlternativesDataSource
    private val orderPreferencesDataSource: OrderPreferencesDataSource
    private val idempotencyDataSource: IdempotencyDataSource

    /**
     * One remote delivery source, shared by every DeliveryRepositoryImpl that
     * providesDeliveryRepository creates.
     */
    private val remotedeliveryDataSource: DeliveryDataSource

    /**
     * The remote and local product sources are shared by the single item repository and by every
     * ProductRepository from the deprecated provider.
     */
    private val remoteProductsDataSource: ProductRemoteSource
    private val localProductDataSource: ProductDataSource
    /**
     * Built once in init and returned unchanged by providesItemRepository.
     */
    private val itemRepository: DataItemRepository

    private val instructionsRepository: InstructionsRepository

    private val localApplicationDataSource: ApplicationLocalDataSource

    /**
     * This getter and the two below return the same instance on every call. Most provides methods
     * build a new one instead.
     */
    fun getShopperInfoRepository(): ShopperInfoRepository {
        return shopperInfoRepository
    }

    fun getLoginRepository(): LoginRepository = loginRepository

    fun getAccountsRepository(): AccountsRepository = accountsRepository

    /**
     * Order matters here. errorFactory must be assigned before the item repository is built,
     * because that step calls providesOrderRepository, which reads errorFactory. Moving
     * errorFactory's assignment below the item repository would pass it an unassigned field.
     */
    init {
        errorFactory = ErrorFactory()
        shopperInfoDataSource = SharedPreferencesShopperInfoDataSource(shopperPreferences)
        shopperInfoRepository = DataShopperInfoRepository(shopperInfoDataSource)

        // Opens two private preference files. The package-named file is shared by the host source
        // and the order preferences source. The file with the "-app" suffix is used only by the
        // application source. For package com.example, the files are com.example and
        // com.example-app.
        val sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val appPreferences = context.getSharedPreferences("${context.packageName}-app", Context.MODE_PRIVATE)
        loginDataSource = RemoteLoginDataSource(restServiceManager)
        hostDataSource = SharedPreferencesHostDataSource(sharedPreferences)
        loginRepository = DataLoginRepository(loginDataSource, hostDataSource)
        // Account storage goes through the system AccountManager obtained for the given context.
        val manager = AccountManager.get(context)
        accountsDataSource = LocalAccountsDataSource(manager)
        accountsRepository = DataAccountsRepository(accountsDataSource)

        inMemoryIssuesDataSource = InMemoryIssuesDataSource()

        // The three databases are opened from the application context, not the context passed in.
        // Providers that need a DAO ask these stored database objects each time they run.
        database = ProductAlternativesDatabase.getDatabase(context.applicationContext)
        orderIssuesDatabase = OrderIssueDatabase.getDatabase(context.applicationContext)
        orderVerificationDatabase = OrderVerificationDatabase.getDatabase(context.applicationContext)
        inMemoryAlternativesDataSource = InMemoryAlternativesDataSource()
        orderPreferencesDataSource = LocalOrderPreferencesDataSource(sharedPreferences)
        // Unlike the databases, the idempotency source is obtained with the context exactly as
        // given.
        idempotencyDataSource = IdempotencyDataSource.getInstance(context)
        // The only source in this block built with no RestServiceManager and no other argument.
        remotedeliveryDataSource = DeliveryRemoteDataSource()
        remoteProductsDataSource = RemoteProductsDataSource(restServiceManager)
        // This is the first read of dataBaseManager, which runs its lazy initializer.
        localProductDataSource = LocalProductDataSource(contentResolverWrapper, dataBaseManager)

        // The item repository gets its own OrderRepository from this one call. Later calls to
        // providesOrderRepository build different instances, so callers never share this order
        // repository object with it.
        itemRepository = DataItemRepository(
                providesOrderRepository(),
                remoteProductsDataSource,
                localProductDataSource,
                ItemMapper
        )

        // Built once, pairing a remote instruction source with a local one over the constructor's
        // content resolver wrapper; providesInstructionsRepository returns this instance.
        instructionsRepository = DataInstructionsRepository(
                RemoteInstructionsDataSource(restServiceManager),
                LocalInstructionDataSource(contentResolverWrapper)
        )

        // Backed by the "-app" preference file, kept apart from the file used by the host and
        // order preference sources.
        localApplicationDataSource = SharedPreferencesApplicationDataSource(appPreferences)

        // Runs last, after every field is assigned. Each new DataModuleInjector calls initialize
        // again with the context it received.
        DataInjector.getInstance().initialize(context)
    }

    /**
     * Each call builds a new repository over a new remote source. The same holds for the provides
     * methods that follow unless they return a field.
     */
    fun providesCommunicationRepository(): CommunicationRepository {
        return DataCommunicationRepository(RemoteCommunicationDataSource(
                restServiceManager
        ))
    }

    /**
     * Its remote source receives the shared errorFactory rather than the RestServiceManager.
     */
    fun providesDisconnectedRepository(): DisconnectedRepository {
        return DataDisconnectedRepository(RemoteDisconnectedDataSource(errorFactory))
    }

    fun providesLastOrdersRepository(): LastOrdersRepository {
        return DataLastOrdersRepository(RemoteLastOrdersDataSource(restServiceManager))
    }

    fun providesInstructionsRepository(): InstructionsRepository {
        return instructionsRepository
    }

    /**
     * Builds a new repository and a new remote source on each call, but the in-memory source is
     * the shared field, so issue data held there persists from one call to the next.
     */
    fun providesIssuesRepository(): IssuesRepository {
        return DataIssuesRepository(
                RemoteIssuesDataSource(restServiceManager),
                inMemoryIssuesDataSource)
    }

    /**
     * Shares remoteProductsDataSource and localProductDataSource with the item repository built in
     * init. Callers get a deprecation warning when they compile.
     */
    @Deprecated("All methods should be move to DataItemRepository")
    fun providesProductRepository(): ProductRepository {
        return DataProductRepository(remoteProductsDataSource, localProductDataSource)
    }

    fun providesItemRepository(): ItemRepository {
        return itemRepository
    }

    fun providesSomRepository(): SomRepository {
        return DataSomRepository(RemoteSomAssignmentDataSource(
                restServiceManager))
    }

    /**
     * Builds new local and remote order sources on each call, both wired to the shared
     * errorFactory. The local source also takes DatabaseManager and a resource wrapper fetched
     * from Injection at the time of the call. Init calls this method once as well, which is why
     * errorFactory is assigned before that point.
     */
    fun providesOrderRepository(): OrderRepository {
        return DataOrderRepository(
                LocalOrderDataSource(contentResolverWrapper, shopperPreferences, DatabaseManager, Injection.getResourceWrapper(), errorFactory),
                RemoteOrderDataSource(restServiceManager, errorFactory),
                CheckoutMapper, BranchMapper
        )
    }

    fun providesMessagingRepository(): MessagingRepository {
        return DataMessagingRepository(RemoteMessagingDataSource(restServiceManager))
    }

    fun providesChatRepository(): ChatRepository {
        return DataChatRepository(RemoteChatDataSource(restServiceManager))
    }

    /**
     * Pairs a local checkout source over the constructor's content resolver wrapper with a remote
     * one, mapped through CheckoutMapper, the same mapper the order repository receives.
     */
    fun providesCheckoutRepository(): CheckoutRepository {
        return DataCheckoutRepository(
                LocalCheckoutDataSource(contentResolverWrapper),
                RemoteCheckoutDataSource(restServiceManager),
                CheckoutMapper
        )
    }

    /**
     * Each call wraps a new local source around the DAO taken from the shared alternatives
     * database, and adds a new remote source.
     */
    fun providesProductAlternativesRepository(): ProductAlternativesRepository = DataProductAlternativesRepository(
            LocalProductAlternativesDataSource(database.alternativeProductsDao()),
            RemoteProductAlternativesDataSource(restServiceManager))

    /**
     * Combines the long-lived application source field, backed by the "-app" file, with a new
     * remote source.
     */
    fun providesApplicationRepository(): ApplicationRepository =
            DataApplicationRepository(RemoteApplicationDataSource(restServiceManager), localApplicationDataSource)

    /**
     * Returns the single order preferences source that init built over the package-named
     * preference file.
     */
    fun provideOrderPreferencesDataSource(): OrderPreferencesDataSource {
        return orderPreferencesDataSource
    }

    fun providesPendingActionsRepository(): PendingActionsRepository {
        return PendingActionsDataRepository(RemotePendingActionsDataSource(restServiceManager, errorFactory))
    }

    /**
     * Has only a local source, built on the DAO of the shared order issue database.
     */
    fun providesOrderIssuesRepository(): OrderIssueRepository {
        return DataOrderIssueRepository(
                LocalOrderIssueDataSource(orderIssuesDatabase.orderIssuesDao()
                ))
    }

    fun providesAppVersionRepository(): AppVersionRepository {
        return AppVersionDataRepository(RemoteAppVersionDataSource(restServiceManager))
    }

    /**
     * Its local source takes the content resolver wrapper from Injection at call time, not the one
     * given to this constructor. Its remote source shares errorFactory.
     */
    fun providesDataShopperRepository(): ShopperRepository {
        return DataShopperRepository(
                RemoteShopperDataSource(restServiceManager, errorFactory),
                ShopperLocalDataSource(shopperPreferences, Injection.getContentResolverWrapper())
        )
    }

    /**
     * Each call returns a new DeliveryRepositoryImpl around the one shared remote delivery source.
     */
    fun providesDeliveryRepository(): DeliveryRepository {
        return DeliveryRepositoryImpl(remotedeliveryDataSource)
    }

    /**
     * Returns the same idempotency instance that init obtained, on every call.
     */
    fun provideIdempotencyDataSource(): IdempotencyDataSource {
        return idempotencyDataSource
    }

    /**
     * Combines a new remote upload source with a local receipt source over the constructor's
     * content resolver wrapper.
     */
    fun providesDataUploadRepository(): UploadRepository {
        return UploadDataRepository(
                RemoteUploadDataSource(restServiceManager), LocalReceiptDataSource(contentResolverWrapper)
        )
    }

    /**
     * Local verification data comes from the DAO of the shared verification database; the remote
     * side is a new source on each call.
     */
    fun providesOrderVerificationRepository(): OrderVerificationRepository {
        return OrderVerificationDataRepository(
                LocalOrderVerificationDataSource(orderVerificationDatabase.orderVerificationDao()),
                RemoteOrderVerificationDataSource(restServiceManager))
    }

    /**
     * Its remote source shares errorFactory, and BranchMapper is the same mapper passed to the
     * order repository.
     */
    fun providesBranchRepository(): BranchRepository {
        return DataBranchRepository(
                RemoteBranchDataSource(restServiceManager, errorFactory),
                BranchMapper
        )
    }


}
