/*
 * Caches shopper data on the device and reads it back. Profile fields, availability and referral
 * content live in ShopperPreferences, while issue categories and issues go through content
 * providers into SQL tables. Cards and transportation types are flattened into strings on write
 * (Gson JSON joined by "$#", and a comma list of enum names) and parsed back on read, so each
 * writer and reader pair must keep the same format. storeShopperIssues inserts each top-level
 * category, links it to the shopper, then recurses into child categories and issues, passing each
 * inserted row's id down as the parent key.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.ContentValues
import android.util.Log

import com.evtenix.shopper.android.data.providers.issues.IssuesProvider
import com.evtenix.shopper.android.data.providers.issues.OrderIssueCategoryProvider
import com.evtenix.shopper.android.data.providers.issues.ShopperIssueCategoryProvider
import com.evtenix.shopper.android.data.sql.issues.IssueCategoryContract
import com.evtenix.shopper.android.enums.ShopperCardTypes
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.network.error.GenericUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.data.datasource.ShopperLocalSource
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.remote.response.ShopperCardResponse
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralContentResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.evtenix.shopper.data.remote.response.issue.IssueResponse
import com.google.gson.Gson

val TAG = ShopperLocalDataSource::class.java.name

/**
 * Holds no cached state; each read goes back to ShopperPreferences or the content resolver.
 */
class ShopperLocalDataSource (private val shopperPreferences: ShopperPreferences, private val contentResolverWrapper: ContentResolverWrapper) : ShopperLocalSource {

    /**
     * Rebuilds a ShopperResponse from the separate preference fields that storeShopperInformation
     * writes. Cards and transportation types are re-parsed from their stored strings on every
     * call, and a stored shopperId of 1L yields null.
     */
    override suspend fun getShopperInformation(): ShopperResponse? {
        return if (shopperPreferences.shopperId == 1L)
            null
        else
            ShopperResponse(
                id = shopperPreferences.shopperId,
                username = shopperPreferences.shopperUsername,
                fullName = shopperPreferences.shopperName,
                phoneNumber = shopperPreferences.shopperPhone,
                profilePictureUrl = shopperPreferences.shopperImage,
                chatId = shopperPreferences.chatId,
                idNumber = shopperPreferences.identificationNumber,
                credentialInfo = shopperPreferences.credentialInfo,
                contractType = shopperPreferences.shopperContractType,
                isAvailable = shopperPreferences.isShopperAvailable,
                transportationTypes = getTransportationTypes(),
                productScanReports = shopperPreferences.isProductScanReports,
                hasReferral = shopperPreferences.hasReferralContent(),
                lastOrderDisclaimer = shopperPreferences.shopperLastOrderDisclaimer,
                cards = getShopperCards()
            )
    }

    /**
     * A null shopperResponse still overwrites the nullable fields with null, turns off product
     * scan reports, referral and manual last order, and sets NOT_AVAILABLE status. It leaves
     * shopperId, the availability flag, cards and transportation types as they were. onComplete
     * runs synchronously once every write has been issued.
     */
    override fun storeShopperInformation(shopperResponse: ShopperResponse?, onComplete: (Unit) -> Unit) {
        shopperPreferences.shopperName = shopperResponse?.fullName
        shopperPreferences.shopperUsername = shopperResponse?.username
        shopperPreferences.shopperImage = shopperResponse?.profilePictureUrl
        shopperPreferences.shopperPhone = shopperResponse?.phoneNumber
        shopperPreferences.isProductScanReports = shopperResponse?.productScanReports ?: false

        val shopperStatus = shopperResponse?.let { if (it.isAvailable) ShopperStatus.AVAILABLE else ShopperStatus.NOT_AVAILABLE }
                ?: ShopperStatus.NOT_AVAILABLE
        shopperPreferences.setShopperStatus(shopperStatus)
        shopperPreferences.setLastOrderDisclaimer(shopperResponse?.lastOrderDisclaimer)
        shopperPreferences.shopperContractType = shopperResponse?.contractType
        shopperPreferences.chatId = shopperResponse?.chatId
        shopperPreferences.setCredentialInfo(shopperResponse?.credentialInfo)
        shopperPreferences.identificationNumber = shopperResponse?.idNumber
        shopperPreferences.setReferralContent(shopperResponse?.hasReferral ?: false)

        // These two writes happen only for a non-null response. A null response therefore keeps
        // the previous id and availability, while the status above is still forced to
        // NOT_AVAILABLE.
        shopperResponse?.let { shopperPreferences.setShopperAvailability(it.isAvailable) }
        shopperResponse?.let { shopperPreferences.shopperId = it.id }
        shopperPreferences.setManualLastOrder(shopperResponse?.manualLastOrder ?: false)

        // A null card list leaves the stored cards untouched; an empty list stores an empty
        // string, which getShopperCards reads back as no cards. storeShopperCards is only reached
        // with a non-empty list, which its separator trimming needs.
        shopperResponse?.cards?.let { cards ->
            if (cards.isNotEmpty())
                storeShopperCards(cards)
            else
                shopperPreferences.storeShopperCards("")
        }

        // Same rule as for cards: a null list keeps the stored value, and an empty list stores an
        // empty string.
        shopperResponse?.transportationTypes?.let { transportationTypes ->
            if (transportationTypes.isNotEmpty())
                storeTransportationTypes(transportationTypes)
            else
                shopperPreferences.storeTransportationTypes("")
        }

        onComplete.invoke(Unit)
    }

    private fun storeTransportationTypes(transportationTypes: List<TransportationTypes>) {
        // Turns the list's toString into a comma list of names. For example, [A, B] becomes [A,B]
        // once spaces are removed, and A,B once the brackets are dropped. getTransportationTypes
        // parses it back with valueOf, so each entry's string form has to equal its enum name.
        val listString: String = transportationTypes.toString().replace(" ", "").drop(1).dropLast(1)
        shopperPreferences.storeTransportationTypes(listString)
    }

    // Cards are stored as JSON objects joined by the "$#" separator
    private fun storeShopperCards(cards: List<ShopperCardResponse>) {
        val objectStringBuilder = StringBuilder()
        val gson = Gson()

        // Each card's cardType is overwritten with MIMERIX on the caller's own objects before
        // serialising, so every stored card reads back with that type.
        cards.forEach { shopperCardResponse ->
            shopperCardResponse.cardType = ShopperCardTypes.MIMERIX
            objectStringBuilder.append(gson.toJson(shopperCardResponse)).append("$#")
        }

        // Removes the trailing separator, so {a}$#{b}$# becomes {a}$#{b}. With an empty list the
        // end index would be negative and substring would throw, which is why both callers pass
        // only non-empty lists.
        val savedCards = objectStringBuilder.substring(0, objectStringBuilder.length - "$#".length)

        shopperPreferences.storeShopperCards(savedCards)
    }

    private fun getTransportationTypes(): List<TransportationTypes> {
        val transportationTypes = shopperPreferences.retrieveTransportationTypesJson()
        val list = mutableListOf<TransportationTypes>()
        // A blank stored value yields an empty list. Otherwise each comma-separated piece must be
        // an exact enum name, because valueOf throws IllegalArgumentException for anything else.
        if (transportationTypes.isNotBlank()) {
            transportationTypes.split(",").map { type ->
                list.add(TransportationTypes.valueOf(type))
            }
        }
        return list
    }

    private fun getShopperCards(): List<ShopperCardResponse> {
        val cards = shopperPreferences.retrieveShopperCardsJson()
        val list = mutableListOf<ShopperCardResponse>()

        // Splits on the literal two-character separator that storeShopperCards writes and parses
        // each piece back into a ShopperCardResponse with Gson; a blank string means no cards.
        if (cards.isNotBlank()) {
            val singleCards: List<String> = cards.split("$#")
            val gson = Gson()
            singleCards.map { card ->
                val shopperCard = gson.fromJson(card, ShopperCardResponse::class.java)
                list.add(shopperCard)
            }
        }
        return list
    }

    /**
     * Writes the issue tree for one shopper. For each top-level category it inserts a row, takes
     * the new local row id from the last path segment of the returned URI, records the
     * shopper-to-category link, then stores that category's children under that id. A failed
     * insert or a null id is logged, and only that category's subtree is skipped; the loop moves
     * on to the next category.
     */
    override suspend fun storeShopperIssues(shopperId: String, shopperIssuesResponse: ShopperIssuesResponse) {
        Log.d(TAG, "doInBackground: array size ${shopperIssuesResponse.issueCategoryResponseList?.size}")

        shopperIssuesResponse.issueCategoryResponseList?.map { issueCategoryResponse ->

            val parentValues = ContentValues()
            parentValues.put("category_id", issueCategoryResponse.id)
            parentValues.put("label", issueCategoryResponse.label)
            // Top-level rows get a null issue_category_id, while the child rows written by
            // insertChildCategories carry their parent's local id in that column.
            parentValues.putNull("issue_category_id")

            val parentInsertReturnUri = contentResolverWrapper.insert(ShopperIssueCategoryProvider.INSERT_URI_PARENT_CATEGORIES, parentValues)
            if (parentInsertReturnUri == null) {
                Log.e(TAG, "doInBackground: Occurs problem during issue category insertion $issueCategoryResponse")
                // return@map ends only this element's lambda, so the remaining categories are
                // still processed.
                return@map
            }

            val localIssueCategoryId = parentInsertReturnUri.lastPathSegment
            val values = ContentValues()
            values.put("shopper_id", shopperId)
            values.put("issue_category_id", localIssueCategoryId)

            // A failed link insert is only logged; the category's children are still inserted
            // below.
            val relationshipInsertUri = contentResolverWrapper.insert(ShopperIssueCategoryProvider.INSERT_URI_RELATIONSHIPS, values)
            if (relationshipInsertUri == null) {
                Log.e(TAG, "doInBackground: Occurs problem during relationship insert")
            }

            if (localIssueCategoryId != null) {
                insertChildCategories(issueCategoryResponse.categoryResponseList, localIssueCategoryId)
                insertChildIssues(issueCategoryResponse.issueResponseList, localIssueCategoryId)
            } else {
                Log.e(TAG, "doInBackground: localIssueCategoryId was null")
            }
        }
    }

    /**
     * Returns the deleted row count as the content resolver reports it; the URI alone selects the
     * shopper's categories, with no extra selection.
     */
    override suspend fun removeAllShopperIssues(shopperId: String): Int {
        return contentResolverWrapper.delete(
                ShopperIssueCategoryProvider.getQueryParentCategoryByShopperId(shopperId),
                null,
                null)
    }

    /**
     * Reads the top-level categories linked to a shopper. Each column is aliased through
     * IssueCategoryContract so the cursor can be read by the fieldForQuery names, and the entities
     * get a null parent id.
     */
    override suspend fun getShopperParentIssueCategories(shopperId: String): List<IssueCategoryEntity> {
        val projection = arrayOf<String>(
                IssueCategoryContract.fieldForProjection("_id") + " as " + IssueCategoryContract.fieldForQuery("_id"),
                IssueCategoryContract.fieldForProjection("label") + " as " + IssueCategoryContract.fieldForQuery("label"),
                IssueCategoryContract.fieldForProjection("category_id") + " as " + IssueCategoryContract.fieldForQuery("category_id"))

        val cursor = contentResolverWrapper.query(
                ShopperIssueCategoryProvider.getQueryParentCategoryByShopperId(shopperId),
                projection,
                null,
                null,
                null)

        val categories = ArrayList<IssueCategoryEntity>()
        // Checking the count first keeps moveToFirst and the do-while from reading a row from an
        // empty cursor.
        if (cursor.count > 0) {
            cursor.moveToFirst()

            do {
                val id = cursor.getInt(cursor.getColumnIndex(IssueCategoryContract.fieldForQuery("_id"))).toLong()
                val label = cursor.getString(cursor.getColumnIndex(IssueCategoryContract.fieldForQuery("label")))
                val categoryId = cursor.getString(cursor.getColumnIndex(IssueCategoryContract.fieldForQuery("category_id")))
                categories.add(IssueCategoryEntity(id, categoryId, label, null))

            } while (cursor.moveToNext())
        }
        return categories
    }

    /**
     * Returns the child categories of the local category row parentCategoryId, including each
     * row's own parent id. A null or empty cursor gives an empty list, and use closes the cursor
     * after reading.
     */
    override suspend fun getShopperIssueCategories(parentCategoryId: Long): List<IssueCategoryEntity> {
        val uri = OrderIssueCategoryProvider.getQueryChildCategoryByCategoryId(parentCategoryId)
        val cursor = contentResolverWrapper.query(uri, null, null, null, null)
        val categories = ArrayList<IssueCategoryEntity>()

        if (cursor != null && cursor.count > 0) {
            cursor.use { categoryCursor ->
                categoryCursor.moveToFirst()
                do {
                    val id = categoryCursor.getInt(categoryCursor.getColumnIndex("_id")).toLong()
                    val label = categoryCursor.getString(categoryCursor.getColumnIndex("label"))
                    val categoryId = categoryCursor.getString(categoryCursor.getColumnIndex("category_id"))
                    val issueCategoryId = categoryCursor.getLong(categoryCursor.getColumnIndex("issue_category_id"))
                    categories.add(IssueCategoryEntity(id, categoryId, label, issueCategoryId))

                } while (categoryCursor.moveToNext())
            }
        }
        return categories
    }

    /**
     * Loads the issues whose issue_category_id equals parentCategoryId, passed as a string
     * selection argument. The definition body comes back as the JSON text that insertChildIssues
     * stored.
     */
    override suspend fun getShopperIssues(parentCategoryId: Long): List<IssueEntity> {
        val cursor = contentResolverWrapper.query(IssuesProvider.CONTENT_URI, null,
                "issue_category_id = ?",
                arrayOf<String>(parentCategoryId.toString()),
                null)

        val issues = ArrayList<IssueEntity>()
        if (cursor != null && cursor.count > 0) {
            cursor.use { issueCursor ->
                issueCursor.moveToFirst()
                do {
                    val id = issueCursor.getInt(issueCursor.getColumnIndex("_id")).toLong()
                    val label = issueCursor.getString(issueCursor.getColumnIndex("label"))
                    val url = issueCursor.getString(issueCursor.getColumnIndex("url"))
                    val issueId = issueCursor.getString(issueCursor.getColumnIndex("id"))
                    val type = issueCursor.getString(issueCursor.getColumnIndex("type"))
                    val description = issueCursor.getString(issueCursor.getColumnIndex("description"))
                    val definitionType = issueCursor.getString(issueCursor.getColumnIndex("definition_type"))
                    val definitionBody = issueCursor.getString(issueCursor.getColumnIndex("definition_body"))
                    val issueCategoryId = issueCursor.getLong(issueCursor.getColumnIndex("issue_category_id"))

                    issues.add(IssueEntity(id, issueId, type, label, url, description, definitionBody, definitionType, issueCategoryId))

                } while (issueCursor.moveToNext())
            }
        }
        return issues
    }

    /**
     * Walks the category tree depth first. Each child row stores its parent's local id, and the id
     * from its own insert URI becomes the parent key for its subcategories and issues. For
     * example, if parent row 5 has child B with one issue, B is stored with issue_category_id 5
     * and gets row 6, and its issue is stored with issue_category_id 6. A failed insert skips that
     * child's whole subtree.
     */
    private fun insertChildCategories(categoryResponseList: List<CategoryResponse>, issueCategoryId: String) {
        Log.d(TAG, "insertChildCategories() called with: categoryResponseList = [$categoryResponseList], issueCategoryId = [$issueCategoryId]")

        for (categoryResponse in categoryResponseList) {

            val values = ContentValues()
            values.put("category_id", categoryResponse.id)
            values.put("label", categoryResponse.label)
            values.put("issue_category_id", issueCategoryId)

            val uri = contentResolverWrapper.insert(ShopperIssueCategoryProvider.INSERT_URI_CHILD_CATEGORIES, values)

            if (uri == null) {
                Log.e(TAG, "insertChildCategories: Occurs a problem during child category insertion $categoryResponse")
                continue
            }
            val rowId = uri.lastPathSegment
            Log.d(TAG, "insertChildCategories: localIssueCategoryId = $rowId")

            if (rowId != null) {
                // These size checks only avoid empty calls; both helpers already do nothing when
                // given an empty list.
                if (categoryResponse.categoryResponseList.size > 0)
                    insertChildCategories(categoryResponse.categoryResponseList, rowId)

                if (categoryResponse.issueResponseList.size > 0)
                    insertChildIssues(categoryResponse.issueResponseList, rowId)
            } else {
                Log.e(TAG, "insertChildCategories: localIssueCategoryId was null")
            }
        }
    }

    /**
     * Stores each issue under the local category row id passed in. Enum fields are saved by name,
     * and the definition body is serialised to JSON with Gson. A failed insert is logged and the
     * loop continues with the next issue.
     */
    private fun insertChildIssues(issueResponseList: List<IssueResponse>, lastPathSegmentRowId: String) {
        Log.d(TAG, "insertChildIssues() called with: issueResponseList = [$issueResponseList], lastPathSegmentRowId = [$lastPathSegmentRowId]")

        for (issue in issueResponseList) {
            val issueCategoryValues = ContentValues()

            issueCategoryValues.put("id", issue.id)
            issueCategoryValues.put("issue_category_id", lastPathSegmentRowId)
            issueCategoryValues.put("label", issue.label)
            issueCategoryValues.put("url", issue.url)
            issueCategoryValues.put("type", issue.type.name)
            issueCategoryValues.put("definition_type", issue.definitionModel.type.name)
            issueCategoryValues.put("definition_body", Gson().toJson(issue.definitionModel.body))
            issueCategoryValues.put("description", issue.description)

            val insert = contentResolverWrapper.insert(IssuesProvider.CONTENT_URI, issueCategoryValues)
            if (insert == null)
                Log.e(TAG, "insertChildIssues: Occurs problem during issue insertion $issue")
        }
    }

    /**
     * Referral content is kept only when URL, text and content are all non-blank. Otherwise the
     * flag is cleared and the stored referral content is deleted, so getShopperReferral then
     * returns null.
     */
    override fun storeShopperReferral(shopperReferralResponse: ShopperReferralResponse?) {

        if (validateShopperReferral(shopperReferralResponse)) {

            shopperPreferences.setReferralContent(true)
            shopperPreferences.shopperReferralContent = shopperReferralResponse?.shopperReferral?.referralContent
            shopperPreferences.shopperReferralText = shopperReferralResponse?.shopperReferral?.referralText
            shopperPreferences.shopperReferralUrl = shopperReferralResponse?.shopperReferral?.referralUrl

        } else {

            shopperPreferences.setReferralContent(false)
            shopperPreferences.deleteReferralContent()
        }
    }

    /**
     * A null response or a null shopperReferral counts as invalid.
     */
    private fun validateShopperReferral(shopperReferralResponse: ShopperReferralResponse?)
            = shopperReferralResponse?.shopperReferral?.let { referralContent ->
        !referralContent.referralUrl.isNullOrBlank() &&
                !referralContent.referralText.isNullOrBlank() &&
                !referralContent.referralContent.isNullOrBlank()

    } ?: false

    override suspend fun getShopperReferral(): ShopperReferralContentResponse? {

        // The stored flag alone decides the result. The three values are returned as stored, in
        // the constructor's url, text, content order.
        return if (shopperPreferences.hasReferralContent()) {

            val shopperReferralContent = shopperPreferences.shopperReferralContent
            val shopperReferralText = shopperPreferences.shopperReferralText
            val shopperReferralUrl = shopperPreferences.shopperReferralUrl

            ShopperReferralContentResponse(shopperReferralUrl, shopperReferralText, shopperReferralContent)

        } else {
            null
        }
    }

    /**
     * Uses the same card rules as storeShopperInformation: null keeps what is stored, and an empty
     * list stores an empty string. Any exception while serialising or saving becomes a Left with
     * an UNHANDLED error instead of propagating.
     */
    override suspend fun storeShopperPaymentsMethods(listShopperCardResponse: ShopperPaymentMethodResponse?): Either<UserErrorContainer, Unit> {
        return try {
            listShopperCardResponse?.cards?.let { cards ->
                if (cards.isNotEmpty()) {
                    storeShopperCards(cards)
                } else {
                    shopperPreferences.storeShopperCards("")
                }
            }
            Either.Right(Unit)
        } catch (e: Exception) {
            Either.Left(GenericUserErrorContainer(UserError.Type.UNHANDLED, "StoreShopperPaymentsMethods Error"))
        }
    }

    override suspend fun getShopperPaymentsMethods(): List<ShopperCardResponse> = getShopperCards()

    /**
     * Compares each card's string id with defaultCardId.toString(), so 12 matches "12" but not
     * "012". The return inside the inline forEach exits the whole function with the first match,
     * and null means no card matched.
     */
    override suspend fun getShopperDefaultCard(defaultCardId: Int): ShopperCardResponse? {
        val cards = getShopperCards()
        cards.forEach { shopperCard ->
            if (shopperCard.id == defaultCardId.toString()) {
                return shopperCard
            }
        }
        return null
    }

    /**
     * Same rule as getShopperInformation: a stored id of 1L maps to null.
     */
    override suspend fun getShopperID(): Long? =
        if (shopperPreferences.shopperId == 1L)
            null
        else
            shopperPreferences.shopperId


    /**
     * The types are stored as the comma list storeTransportationTypes writes; an empty stored
     * value yields an empty list.
     */
    override fun getTransportationType(): List<TransportationTypes> = getTransportationTypes()

    override fun retrieveNotesJson(): List<Note> {
        val notesJson = shopperPreferences.retrieveNotesJson()
        val list = mutableListOf<Note>()
        // When Utils.checkStringNotNullOrEmpty rejects the stored string, the result is an empty
        // list; otherwise each piece is parsed into a Note with Gson.
        if (Utils.checkStringNotNullOrEmpty(notesJson)) {
            val singleNotes: List<String> = notesJson.split("\\$#")
            val gson = Gson()
            singleNotes.map { note ->
                val parsedNote = gson.fromJson(note, Note::class.java)
                list.add(parsedNote)
            }
        }
        return list
    }

    override fun getShopperStatus(): ShopperStatus {
        return shopperPreferences.shopperStatus
    }

    /**
     * Keeps the availability flag and the status in step, mapping true to AVAILABLE and false to
     * NOT_AVAILABLE as storeShopperInformation does. Returns the value it was given.
     */
    override fun setShopperStatusAndAvailability(availability: Boolean): Boolean {
        if (availability) {
            shopperPreferences.setShopperAvailability(availability)
            shopperPreferences.setShopperStatus(ShopperStatus.AVAILABLE)
        } else {
            shopperPreferences.setShopperAvailability(availability)
            shopperPreferences.setShopperStatus(ShopperStatus.NOT_AVAILABLE)
        }
        return availability
    }
}
