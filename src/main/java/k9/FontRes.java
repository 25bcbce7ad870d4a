/*
 * Holds the font selector's font resource ids as static int constants. Each field takes the R.font
 * id of the same name, and the fields are listed in alphabetical order. The class has no behaviour
 * and cannot be instantiated, so callers read the fields directly and do not need to import the
 * app's R class.
 */
package k9;

import me.draviza.latergramme.R;

/** Fonts offered by the image editor font selector. */
public final class FontRes {
    /**
     * Each field equals the R.font id with the same name, so adding a font here also needs a
     * matching font resource.
     */
    public static final int abel = R.font.abel;
    public static final int anton = R.font.anton;
    public static final int bebas_neue = R.font.bebas_neue;
    public static final int big_shoulders_stencil = R.font.big_shoulders_stencil;
    public static final int bubbler_one = R.font.bubbler_one;
    public static final int caveat = R.font.caveat;
    public static final int comforter_brush = R.font.comforter_brush;
    public static final int dotgothic16 = R.font.dotgothic16;
    public static final int estonia = R.font.estonia;
    public static final int fleur_de_leah = R.font.fleur_de_leah;
    public static final int griffy = R.font.griffy;
    public static final int habibi = R.font.habibi;
    public static final int hachi_maru_pop = R.font.hachi_maru_pop;
    public static final int handlee = R.font.handlee;
    public static final int im_fell_english_sc = R.font.im_fell_english_sc;
    public static final int indie_flower = R.font.indie_flower;
    public static final int itim = R.font.itim;
    public static final int lobster = R.font.lobster;
    public static final int londrina_shadow = R.font.londrina_shadow;
    public static final int monoton = R.font.monoton;
    public static final int nanum_pen_script = R.font.nanum_pen_script;
    public static final int open_sans = R.font.open_sans;
    public static final int pacifico = R.font.pacifico;
    public static final int palette_mosaic = R.font.palette_mosaic;
    public static final int paprika = R.font.paprika;
    public static final int playfair_display = R.font.playfair_display;
    public static final int press_start_2p = R.font.press_start_2p;
    public static final int raleway = R.font.raleway;
    public static final int ribeye = R.font.ribeye;
    public static final int roboto = R.font.roboto;
    public static final int roboto_mono = R.font.roboto_mono;
    public static final int russo_one = R.font.russo_one;
    public static final int sacramento = R.font.sacramento;
    public static final int sarina = R.font.sarina;
    public static final int zcool_kuaile = R.font.zcool_kuaile;
    public static final int zen_kaku_gothic_new = R.font.zen_kaku_gothic_new;

    /**
     * The private constructor means no instance is ever created; only the static ids are used.
     */
    private FontRes() {
    }
}
