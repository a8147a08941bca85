/*
 * Static tables map bracketed emotion text keys, such as "[ok]", to mipmap drawable resource ids,
 * and are filled once by the class's static initializer. getImgByName resolves one key for a given
 * type code and returns -1 when the type or key is unknown. getEmojiMap returns the whole table
 * for a type and falls back to an empty map. Only EMOTION_CLASSIC_TYPE has entries. Both methods
 * hand out the shared static map objects themselves, so any change made through a returned map is
 * seen by every later caller.
 */
package com.kw.crazyfrog.emotionkeyboard.utils;

import com.kw.crazyfrog.R;

import java.util.LinkedHashMap;

/**
 * This the setting for Normal Emotion options
 * As a Normal Emotion Util
 * EmotionUtils.java
 *
 */
public class EmotionUtils {

    /**
     * Type code for the classic table; both switch statements below compare against it, so a new
     * table needs its own constant and a case in each method.
     */
    public static final int EMOTION_CLASSIC_TYPE = 0X0001;

    /**
     * Raw-typed, public and mutable map that getEmojiMap returns for unknown types; anything put
     * into it would appear for every unknown type code.
     */
    public static LinkedHashMap EMPTY_MAP = new LinkedHashMap<>();
    /**
     * LinkedHashMap keeps insertion order, so iterating it yields the entries in the order of the
     * put calls below, each mapping key text to a mipmap id.
     */
    public static LinkedHashMap<String,Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();
    static{
        // Keys are the exact bracketed text to match, including the brackets; putting a key that
        // is already present replaces its id but keeps the key in its first position.
        EMOTION_CLASSIC_MAP.put("[草泥马]", R.mipmap.shenshou_org);
        EMOTION_CLASSIC_MAP.put("[神马]", R.mipmap.horse_org);
        EMOTION_CLASSIC_MAP.put("[浮云]", R.mipmap.fuyun_org);
        EMOTION_CLASSIC_MAP.put("[给力]", R.mipmap.geili_org);
        EMOTION_CLASSIC_MAP.put("[围观]", R.mipmap.wg_org);
        EMOTION_CLASSIC_MAP.put("[威武]", R.mipmap.vw_org);
        EMOTION_CLASSIC_MAP.put("[熊猫]", R.mipmap.panda_org);
        EMOTION_CLASSIC_MAP.put("[兔子]", R.mipmap.rabbit_org);
        EMOTION_CLASSIC_MAP.put("[奥特曼]", R.mipmap.otm_org);
        EMOTION_CLASSIC_MAP.put("[囧]", R.mipmap.j_org);
        EMOTION_CLASSIC_MAP.put("[互粉]", R.mipmap.hufen_org);
        EMOTION_CLASSIC_MAP.put("[呵呵]", R.mipmap.smilea_org);
        EMOTION_CLASSIC_MAP.put("[嘻嘻]", R.mipmap.tootha_org);
        EMOTION_CLASSIC_MAP.put("[哈哈]", R.mipmap.laugh);
        EMOTION_CLASSIC_MAP.put("[可爱]", R.mipmap.tza_org);
        EMOTION_CLASSIC_MAP.put("[可怜]", R.mipmap.kl_org);
        EMOTION_CLASSIC_MAP.put("[挖鼻屎]", R.mipmap.kbsa_org);
        EMOTION_CLASSIC_MAP.put("[吃惊]", R.mipmap.cj_org);
        EMOTION_CLASSIC_MAP.put("[害羞]", R.mipmap.shamea_org);
        EMOTION_CLASSIC_MAP.put("[挤眼]", R.mipmap.zy_org);
        EMOTION_CLASSIC_MAP.put("[闭嘴]", R.mipmap.bz_org);
        EMOTION_CLASSIC_MAP.put("[鄙视]", R.mipmap.bs__org);
        EMOTION_CLASSIC_MAP.put("[爱你]", R.mipmap.lovea_org);
        EMOTION_CLASSIC_MAP.put("[泪]", R.mipmap.sada_org);
        EMOTION_CLASSIC_MAP.put("[偷笑]", R.mipmap.heia_org);
        EMOTION_CLASSIC_MAP.put("[亲亲]", R.mipmap.qq_org);
        EMOTION_CLASSIC_MAP.put("[生病]", R.mipmap.sb_org);
        EMOTION_CLASSIC_MAP.put("[太开心]", R.mipmap.mb_org);
        EMOTION_CLASSIC_MAP.put("[懒得理你]", R.mipmap.ldln_org);
        EMOTION_CLASSIC_MAP.put("[右哼哼]", R.mipmap.yhh_org);
        EMOTION_CLASSIC_MAP.put("[左哼哼]", R.mipmap.zhh_org);
        EMOTION_CLASSIC_MAP.put("[嘘]", R.mipmap.x_org);
        EMOTION_CLASSIC_MAP.put("[衰]", R.mipmap.cry);
        EMOTION_CLASSIC_MAP.put("[委屈]", R.mipmap.wq_org);
        EMOTION_CLASSIC_MAP.put("[吐]", R.mipmap.t_org);
        EMOTION_CLASSIC_MAP.put("[打哈气]", R.mipmap.k_org);
        EMOTION_CLASSIC_MAP.put("[怒]", R.mipmap.angrya_org);
        EMOTION_CLASSIC_MAP.put("[疑问]", R.mipmap.yw_org);
        EMOTION_CLASSIC_MAP.put("[馋嘴]", R.mipmap.cza_org);
        EMOTION_CLASSIC_MAP.put("[拜拜]", R.mipmap.org);
        EMOTION_CLASSIC_MAP.put("[思考]", R.mipmap.sk_org);
        EMOTION_CLASSIC_MAP.put("[汗]", R.mipmap.sweata_org);
        EMOTION_CLASSIC_MAP.put("[困]", R.mipmap.sleepya_org);
        EMOTION_CLASSIC_MAP.put("[睡觉]", R.mipmap.sleepa_org);
        EMOTION_CLASSIC_MAP.put("[钱]", R.mipmap.money_org);
        EMOTION_CLASSIC_MAP.put("[失望]", R.mipmap.sw_org);
        EMOTION_CLASSIC_MAP.put("[酷]", R.mipmap.cool_org);
        EMOTION_CLASSIC_MAP.put("[花心]", R.mipmap.hsa_org);
        EMOTION_CLASSIC_MAP.put("[哼]", R.mipmap.hatea_org);
        EMOTION_CLASSIC_MAP.put("[鼓掌]", R.mipmap.gza_org);
        EMOTION_CLASSIC_MAP.put("[晕]", R.mipmap.dizzya_org);
        EMOTION_CLASSIC_MAP.put("[悲伤]", R.mipmap.bs_org);
        EMOTION_CLASSIC_MAP.put("[抓狂]", R.mipmap.crazya_org);
        EMOTION_CLASSIC_MAP.put("[黑线]", R.mipmap.h_org);
        EMOTION_CLASSIC_MAP.put("[阴险]", R.mipmap.yx_org);
        EMOTION_CLASSIC_MAP.put("[怒骂]", R.mipmap.nm_org);
        EMOTION_CLASSIC_MAP.put("[心]", R.mipmap.hearta_org);
        EMOTION_CLASSIC_MAP.put("[伤心]", R.mipmap.unheart);
        EMOTION_CLASSIC_MAP.put("[猪头]", R.mipmap.pig);
        EMOTION_CLASSIC_MAP.put("[ok]", R.mipmap.ok_org);
        EMOTION_CLASSIC_MAP.put("[耶]", R.mipmap.ye_org);
        EMOTION_CLASSIC_MAP.put("[good]", R.mipmap.good_org);
        EMOTION_CLASSIC_MAP.put("[不要]", R.mipmap.no_org);
        EMOTION_CLASSIC_MAP.put("[赞]", R.mipmap.z_org);
        EMOTION_CLASSIC_MAP.put("[来]", R.mipmap.come_org);
        EMOTION_CLASSIC_MAP.put("[弱]", R.mipmap.sad_org);
        EMOTION_CLASSIC_MAP.put("[蜡烛]", R.mipmap.lazu_org);
        EMOTION_CLASSIC_MAP.put("[礼物]", R.mipmap.liwu_org);
        EMOTION_CLASSIC_MAP.put("[钟]", R.mipmap.clock_org);
        EMOTION_CLASSIC_MAP.put("[话筒]", R.mipmap.m_org);
        EMOTION_CLASSIC_MAP.put("[蛋糕]", R.mipmap.cake);
        EMOTION_CLASSIC_MAP.put("[doge]", R.mipmap.doge_org);
        EMOTION_CLASSIC_MAP.put("[喵喵]", R.mipmap.mm_org);
        EMOTION_CLASSIC_MAP.put("[炸鸡和啤酒]", R.mipmap.zhaji_org);
        EMOTION_CLASSIC_MAP.put("[母亲节]", R.mipmap.carnation_org);
        EMOTION_CLASSIC_MAP.put("[马到成功]", R.mipmap.madaochenggong_org);
    }

    /**
     * get the special emotion according to EmotionType
     * @param EmotionType the normal emotion type as the param
     * @param imgName the emotion key, e.g. "[ok]"
     * @return the drawable resource id, or -1 if not found
     */
    public static int getImgByName(int EmotionType,String imgName){

        // Boxed, so that a key missing from the map (get returns null) can be told apart from a
        // real resource id.
        Integer integer = null;

        switch(EmotionType){
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
            // Unknown type codes only log a message and leave integer null, so they end up
            // returning -1 rather than throwing.
            default :
                LogUtils.e("the EMOTION_CLASSIC_MAP is null!! Handle Yourself ");
        }

        // The null check is needed because unboxing null would throw. For example,
        // getImgByName(EMOTION_CLASSIC_TYPE, "[ok]") returns R.mipmap.ok_org, while "ok" without
        // brackets is not a key and returns -1.
        return integer == null ? -1 : integer;
    }

    /**
     * get the emotion map layout
     * for current type
     * @param EmotionType the emotion type
     * @return current map set
     */
    public static LinkedHashMap<String,Integer> getEmojiMap(int EmotionType){

        LinkedHashMap<String,Integer> data = null;

        // Only one type code is recognised; every other value takes the default branch.
        switch(EmotionType){
            case EMOTION_CLASSIC_TYPE:
                data = EMOTION_CLASSIC_MAP;
                break;
            // Unknown types get EMPTY_MAP rather than null, so callers can iterate the result
            // directly; the assignment is unchecked because EMPTY_MAP is raw-typed.
            default :
                data = EMPTY_MAP;
        }

        return data;
    }

}
