/*
 * Builds a fixed-width, padded panel holding a vertical list of the fonts in the companion list,
 * tied to a FloatingControlsView host. When the panel is added, onViewAdded reads the host
 * callback's current font, marks it in the adapter and queues a scroll that onLayout runs once. A
 * user pick travels from the adapter to onSelectFont, which reports the font's resource id to the
 * host callback.
 */
package com.ralbelia.editimage.ui.views.subcontrols.fontselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ba.FontItem

import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView

import k9.ColorRes
import k9.DimenRes
import k9.FontRes

import app.editor.ParentViewDelegate
import app.editor.ViewAddedListener

class FontSelectorView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ViewAddedListener {
  private val host: FloatingControlsView by ParentViewDelegate()
  /**
   * Pixel sizes from dimension resources; both are truncated to Int where used.
   */
  private val paddingPx = resources.getDimension(DimenRes.font_selector_padding)
  private val widthPx = resources.getDimension(DimenRes.font_selector_width)
  private val recyclerView: RecyclerView
  private val recyclerViewAdapter: FontSelectorAdapter
  private val recyclerViewLayoutManager: LinearLayoutManager
  /**
   * One-shot action, run after the next layout pass and then cleared.
   */
  private var runOnLayout: (() -> Unit)? = null

  private fun initRecyclerView() {
    recyclerView.adapter = recyclerViewAdapter
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = recyclerViewLayoutManager
    // The list wraps its width, fills the height and is centred vertically inside the padded
    // frame.
    recyclerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL)
  }
  init {
    layoutParams =
      LayoutParams(widthPx.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
    setPadding(paddingPx.toInt(),paddingPx.toInt(),paddingPx.toInt(),paddingPx.toInt())
    setBackgroundResource(ColorRes.font_selector_background)
    // Built with the same attrs and defStyleAttr as this panel.
    recyclerView = RecyclerView(context, attrs, defStyleAttr)
    // The list does not share this view's id.
    recyclerView.id = View.NO_ID
    // Passes this panel so the adapter can forward picks to onSelectFont.
    recyclerViewAdapter = FontSelectorAdapter(this)
    recyclerViewLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    initRecyclerView()
    addView(recyclerView)
  }

  /**
   * Runs the queued action only after children are laid out, so the list has its size; clearing it
   * keeps it to a single run.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
      runOnLayout?.invoke()
      runOnLayout = null

  }
  /**
   * Nothing is reported when the host has no callback.
   */
  fun  onSelectFont(item: FontItem){
    host.callback?.onControlUpdateFont(item.fontRes)
  }
  /**
   * Skips everything when the host callback or its fontResId is null, and queues no scroll when
   * that font is not in the list.
   */
  override fun onViewAdded(parent: FloatingControlsView) {
    parent.callback?.fontResId?.let {
      recyclerViewAdapter.setActiveFont(it).let {
        // Leaves only this inner let when setActiveFont returned -1. Otherwise the queued scroll
        // reads height when it runs, after layout, so the active row starts half the panel's
        // height below the top.
        if(it == RecyclerView.NO_ID.toInt()) return@let
        // Scroll the active font into view once the list has been laid out
        runOnLayout = { recyclerViewLayoutManager.scrollToPositionWithOffset(it,height/2) }
      }
    }
  }
  companion object{
    /**
     * List order fixes each font's position in the adapter; the adapter works on copies of these
     * entries, not on the entries themselves.
     */
    val fonts: List<FontItem> = listOf(
      FontItem("Abel", FontRes.abel),
      FontItem("Anton", FontRes.anton),
      FontItem("Bebas Neue", FontRes.bebas_neue),
      FontItem("Big Shoulders Stencil", FontRes.big_shoulders_stencil),
      FontItem("Bubbler One", FontRes.bubbler_one),
      FontItem("Caveat", FontRes.caveat),
      FontItem("Comforter Brush", FontRes.comforter_brush),
      FontItem("DotGothic16", FontRes.dotgothic16),
      FontItem("Estonia", FontRes.estonia),
      FontItem("Fleur De Leah", FontRes.fleur_de_leah),
      FontItem("Griffy", FontRes.griffy),
      FontItem("Habibi", FontRes.habibi),
      FontItem("Hachi Maru Pop", FontRes.hachi_maru_pop),
      FontItem("Handlee", FontRes.handlee),
      FontItem("IM Fell English SC", FontRes.im_fell_english_sc),
      FontItem("Indie Flower", FontRes.indie_flower),
      FontItem("Itim", FontRes.itim),
      FontItem("Lobster", FontRes.lobster),
      FontItem("Londrina Shadow", FontRes.londrina_shadow),
      FontItem("Monoton", FontRes.monoton),
      FontItem("Nanum Pen Script", FontRes.nanum_pen_script),
      FontItem("Open Sans", FontRes.open_sans),
      FontItem("Pacifico", FontRes.pacifico),
      FontItem("Palette Mosaic", FontRes.palette_mosaic),
      FontItem("Paprika", FontRes.paprika),
      FontItem("Playfair Display", FontRes.playfair_display),
      FontItem("Press Start 2P", FontRes.press_start_2p),
      FontItem("Raleway", FontRes.raleway),
      FontItem("Ribeye", FontRes.ribeye),
      FontItem("Roboto", FontRes.roboto),
      FontItem("Roboto Mono", FontRes.roboto_mono),
      FontItem("Russo One", FontRes.russo_one),
      FontItem("Sacramento", FontRes.sacramento),
      FontItem("Sarina", FontRes.sarina),
      FontItem("ZCOOL KuaiLe", FontRes.zcool_kuaile),
      FontItem("Zen Kaku Gothic New", FontRes.zen_kaku_gothic_new))
  }

}
