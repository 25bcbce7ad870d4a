/*
 * Defines the video kind of ResourceItem, which is a Parceler @Parcel class, plus a builder that
 * collects optional video fields and copies them onto a new instance in one step.
 */
package com.ralbelia.android.core.presentables

import android.content.Context
import com.ralbelia.android.core.utils.FileUtil
import org.parceler.Parcel

@Parcel
class VideoResource(constructorIdentifier: Long) :
	ResourceItem(constructorIdentifier) {
	/**
	 * The no-argument form builds an instance with identifier 0.
	 */
	constructor() : this(0)

	override val type: String
		get() = "video"

	/**
	 * Delegates to FileUtil with the media URL and the identifier as text, and passes a null URL
	 * when media is null.
	 */
	override fun filePath(context: Context, absolutePath: String?): String {
		return FileUtil.getVideoDownloadFilePath(context, absolutePath, media?.url, identifier.toString())
	}

	class Builder(private val identifier: Long): ResourceBuilder {

		private var media: SizedMedia? = null
		private var thumbnails: ThumbnailMedia? = null
		private var resolutions: ResolutionMedia? = null
		private var altText: String? = null
		private var mediaItemId: Int? = null
		/**
		 * Unset fields stay null, except order, which defaults to 0.
		 */
		private var order = 0
		private var videoDuration: Float? = null
		private var videoFrame: Float? = null
		private var thumbOffset: Long? = null

		fun setMediaItemId(id: Int?): Builder { mediaItemId = id; return this }
		fun setAltText(altText: String?): Builder { this.altText = altText; return this }
		fun setMedia(media: SizedMedia): Builder { this.media = media; return this }
		fun setResolutions(resolutions: ResolutionMedia): Builder { this.resolutions = resolutions; return this }
		fun setThumbnailMedia(thumbnails: ThumbnailMedia): Builder { this.thumbnails = thumbnails; return this }
		fun setOrder(order: Int): Builder { this.order = order; return this }
		fun setVideoDuration(videoDuration: Float?): Builder { this.videoDuration = videoDuration; return this }
		fun setVideoFrame(frameRate: Float?): Builder { this.videoFrame = frameRate; return this }
		fun setThumbOffset(thumbOffset: Long?): Builder { this.thumbOffset = thumbOffset; return this }

		/**
		 * Each call makes a fresh instance from the builder's current values, so one builder can
		 * create several items, and cropRect and userTags are not set here.
		 */
		override fun create(): ResourceItem {
			val item = VideoResource(identifier)
			item.media = media
			item.thumbnails = thumbnails
			item.resolutions = resolutions
			item.mediaItemId = mediaItemId
			item.order = order
			item.videoDuration = videoDuration
			item.videoFrame = videoFrame
			item.thumbOffset = thumbOffset
			item.altText = altText
			return item
		}
	}
}
