package com.evtenix.shopper.android.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.notification.payloads.OrderAssignedNotificationParameters
import com.evtenix.shopper.android.ui.orders.background.AcceptPickingReceiver
import com.evtenix.shopper.android.ui.orders.background.ChangeBranchReceiver
import com.evtenix.shopper.android.utils.MapImageUrlBuilder
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Builds and posts an order-assignment notification from an FCM data payload. A missing or
 * malformed "params" entry makes mapParams null and the call fails before anything is shown.
 */
internal fun presentAcceptOrderNotification(context: Context, remoteMessage: RemoteMessage) {
  val params = remoteMessage.data

  val title = params["title"]
  val message = params["message"]
  val mapParams = Gson().fromJson(params["params"], OrderAssignedNotificationParameters::class.java)

  var builder = NotificationCompat.Builder(context, "ORDERS_ASSIGNMENTS_NOTIFICATION_CHANNEL_ID")
      .setSmallIcon(R.drawable.ic_launcher)
      .setContentTitle(title)
      .setContentText(message)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setAutoCancel(true)

  // Throws NumberFormatException if the payload coordinates are not numeric.
  val latitude = mapParams.latitude.toDouble()
  val longitude = mapParams.longitude.toDouble()

  val mapUrl = MapImageUrlBuilder
      .setLatitude(latitude)
      .setLongitude(longitude)
      .setZoom(13)
      .setMapWidth(600)
      .setMapHeight(400)
      .setApiKey("YOUR_GOOGLE_MAPS_API_KEY")
      .build()

  val summary = context.getString(R.string.ORDER_ASIGNED_SUMMARY, "${mapParams.storeName} ${mapParams.branchName}")
  val bitmapStyle = NotificationCompat.BigPictureStyle()

  bitmapStyle.setBigContentTitle(title)
  bitmapStyle.setSummaryText(summary)
  // The map image is fetched synchronously on the calling thread; on an IOException the
  // notification is still posted, just without the big picture.
  bitmapFromURL(mapUrl)?.let { bitmapStyle.bigPicture(it) }
  builder = builder.setStyle(bitmapStyle)

  val orderId = mapParams.orderId
  val orderUuid = mapParams.orderUUID
  val orderType = mapParams.orderType
  // Random ids fall in 0..99, so two notifications can share an id and the later one replaces the
  // earlier.
  val notificationId = (Math.random() * 100).toInt()
  val notificationTitle = title
  val notificationType = params["type"]
  val notificationClickAction = params["click_action"]

  val acceptPickingIntent = Intent(context, AcceptPickingReceiver::class.java)
      .putExtra("order_id", orderId)
      .putExtra("order_uuid", orderUuid)
      .putExtra("notificationId", notificationId)
      .putExtra("notificationTitle", notificationTitle)
      .putExtra("orderType", orderType)
      .putExtra("notificationType", notificationClickAction)

  // Request codes are random in 0..99; a repeated code with an equal intent can make the system
  // reuse an existing PendingIntent, and FLAG_ONE_SHOT lets this one fire only once.
  val acceptPickingPendingIntent = PendingIntent.getBroadcast(
      context,
      (Math.random() * 100).toInt(),
      acceptPickingIntent,
      PendingIntent.FLAG_ONE_SHOT)

  val changeBranch = Intent(context, ChangeBranchReceiver::class.java)
      .putExtra("order_id", orderId)
      .putExtra("order_uuid", orderUuid)
      .putExtra("notificationId", notificationId)
      .putExtra("notificationTitle", notificationTitle)
      .putExtra("orderType", orderType)
      .putExtra("type", notificationType)
      .putExtra("latitude", latitude)
      .putExtra("longitude", longitude)
      .putExtra("branchName", mapParams.branchName)
      .putExtra("branchImage", mapParams.branchImageUrl)
      .putExtra("notificationType", notificationClickAction)
      .putExtra("order_uuid", orderUuid)

  val changeBranchPendingIntent = PendingIntent.getBroadcast(
      context,
      (Math.random() * 100).toInt(),
      changeBranch,
      0
  )

  builder.addAction(R.drawable.ic_check_white_24dp, context.getString(R.string.ACCEPT_ORDER_TITLE), acceptPickingPendingIntent)
  // valueOf throws IllegalArgumentException when orderType does not match an OrderTypes constant
  // exactly.
  if (OrderTypes.valueOf(orderType) == OrderTypes.PICKING) {
    builder.addAction(R.drawable.ic_store_white_24dp, context.getString(R.string.CHANGE_BRANCH_TITLE), changeBranchPendingIntent)
  }

  val soundUri = Uri.parse("android.resource://com.evtenix.shopper.android/2131755015")

  // From API 26 sound and vibration belong to the notification channel, so only the pre-26 path
  // sets vibration here.
  builder = if (Build.VERSION.SDK_INT < 26) {
    builder.setSound(soundUri)
        .setVibrate(longArrayOf(1000, 1000, 1000))

  } else {
    builder.setSound(soundUri, AudioAttributes.USAGE_NOTIFICATION)
  }

  val notificationManager = NotificationManagerCompat.from(context)
  notificationManager.notify(notificationId, builder.build())
}

/**
 * Returns null on I/O failure; a response that is not a decodable image also yields null from
 * decodeStream.
 */
private fun bitmapFromURL(src: String): Bitmap? {
  return try {
    val url = URL(src)
    val connection = url.openConnection() as HttpURLConnection
    connection.doInput = true
    connection.connect()
    BitmapFactory.decodeStream(connection.inputStream)
  } catch (e: IOException) {
    null
  }
}
