/*
 * Maps bracketed emoticon tokens such as "[doge]" to mipmap resource IDs and looks up an image ID
 * by its token. The static block fills the shared map once, when the class is first initialized,
 * so getImgByName needs no setup call. Unknown tokens yield -1 rather than null.
 */
package com.kw.crazyfrog.util;

import com.kw.crazyfrog.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EmotionUtils implements Serializable {
    /**
     * Keys include the surrounding square brackets and are matched exactly, so "doge" or "[Doge]"
     * finds nothing. The map is public, so any caller can change it after the static block runs.
     */
    public static Map<String, Integer> emojiMap = new HashMap<String, Integer>();
    static{
        // Each put adds one token. A repeated key would replace the earlier ID, because HashMap
        // keeps only the last value put for a key.
        emojiMap.put("[草泥马]", R.mipmap.shenshou_org);
        emojiMap.put("[神马]", R.mipmap.horse_org);
        emojiMap.put("[浮云]", R.mipmap.fuyun_org);
        emojiMap.put("[给力]", R.mipmap.geili_org);
        emojiMap.put("[围观]", R.mipmap.wg_org);
        emojiMap.put("[威武]", R.mipmap.vw_org);
        emojiMap.put("[熊猫]", R.mipmap.panda_org);
        emojiMap.put("[兔子]", R.mipmap.rabbit_org);
        emojiMap.put("[奥特曼]", R.mipmap.otm_org);
        emojiMap.put("[囧]", R.mipmap.j_org);
        emojiMap.put("[互粉]", R.mipmap.hufen_org);
        emojiMap.put("[呵呵]", R.mipmap.smilea_org);
        emojiMap.put("[嘻嘻]", R.mipmap.tootha_org);
        emojiMap.put("[哈哈]", R.mipmap.laugh);
        emojiMap.put("[可爱]", R.mipmap.tza_org);
        emojiMap.put("[可怜]", R.mipmap.kl_org);
        emojiMap.put("[挖鼻屎]", R.mipmap.kbsa_org);
        emojiMap.put("[吃惊]", R.mipmap.cj_org);
        emojiMap.put("[害羞]", R.mipmap.shamea_org);
        emojiMap.put("[挤眼]", R.mipmap.zy_org);
        emojiMap.put("[闭嘴]", R.mipmap.bz_org);
        emojiMap.put("[鄙视]", R.mipmap.bs__org);
        emojiMap.put("[爱你]", R.mipmap.lovea_org);
        emojiMap.put("[泪]", R.mipmap.sada_org);
        emojiMap.put("[偷笑]", R.mipmap.heia_org);
        emojiMap.put("[亲亲]", R.mipmap.qq_org);
        emojiMap.put("[生病]", R.mipmap.sb_org);
        emojiMap.put("[太开心]", R.mipmap.mb_org);
        emojiMap.put("[懒得理你]", R.mipmap.ldln_org);
        emojiMap.put("[右哼哼]", R.mipmap.yhh_org);
        emojiMap.put("[左哼哼]", R.mipmap.zhh_org);
        emojiMap.put("[嘘]", R.mipmap.x_org);
        emojiMap.put("[衰]", R.mipmap.cry);
        emojiMap.put("[委屈]", R.mipmap.wq_org);
        emojiMap.put("[吐]", R.mipmap.t_org);
        emojiMap.put("[打哈气]", R.mipmap.k_org);
        emojiMap.put("[抱抱]", R.mipmap.bba_org);
        emojiMap.put("[怒]", R.mipmap.angrya_org);
        emojiMap.put("[疑问]", R.mipmap.yw_org);
        emojiMap.put("[馋嘴]", R.mipmap.cza_org);
        emojiMap.put("[拜拜]", R.mipmap.org);
        emojiMap.put("[思考]", R.mipmap.sk_org);
        emojiMap.put("[汗]", R.mipmap.sweata_org);
        emojiMap.put("[困]", R.mipmap.sleepya_org);
        emojiMap.put("[睡觉]", R.mipmap.sleepa_org);
        emojiMap.put("[钱]", R.mipmap.money_org);
        emojiMap.put("[失望]", R.mipmap.sw_org);
        emojiMap.put("[酷]", R.mipmap.cool_org);
        emojiMap.put("[花心]", R.mipmap.hsa_org);
        emojiMap.put("[哼]", R.mipmap.hatea_org);
        emojiMap.put("[鼓掌]", R.mipmap.gza_org);
        emojiMap.put("[晕]", R.mipmap.dizzya_org);
        emojiMap.put("[悲伤]", R.mipmap.bs_org);
        emojiMap.put("[抓狂]", R.mipmap.crazya_org);
        emojiMap.put("[黑线]", R.mipmap.h_org);
        emojiMap.put("[阴险]", R.mipmap.yx_org);
        emojiMap.put("[怒骂]", R.mipmap.nm_org);
        emojiMap.put("[心]", R.mipmap.hearta_org);
        emojiMap.put("[伤心]", R.mipmap.unheart);
        emojiMap.put("[猪头]", R.mipmap.pig);
        // Latin-letter tokens are lowercase as written here, and lookups do not fold case.
        emojiMap.put("[ok]", R.mipmap.ok_org);
        emojiMap.put("[耶]", R.mipmap.ye_org);
        emojiMap.put("[good]", R.mipmap.good_org);
        emojiMap.put("[不要]", R.mipmap.no_org);
        emojiMap.put("[赞]", R.mipmap.z_org);
        emojiMap.put("[来]", R.mipmap.come_org);
        emojiMap.put("[弱]", R.mipmap.sad_org);
        emojiMap.put("[蜡烛]", R.mipmap.lazu_org);
        emojiMap.put("[礼物]", R.mipmap.liwu_org);
        emojiMap.put("[钟]", R.mipmap.clock_org);
        emojiMap.put("[话筒]", R.mipmap.m_org);
        emojiMap.put("[蛋糕]", R.mipmap.cake);
        // Some tokens mix a Latin prefix with Chinese text, and the whole bracketed string, prefix
        // included, is the key.
        emojiMap.put("[bm可爱]", R.mipmap.bmkeai_org);
        emojiMap.put("[doge]", R.mipmap.doge_org);
        emojiMap.put("[喵喵]", R.mipmap.mm_org);
        emojiMap.put("[xkl转圈]", R.mipmap.xklzhuanquan_org);
        emojiMap.put("[lt切克闹]", R.mipmap.ltqiekenao_org);
        emojiMap.put("[din推撞]", R.mipmap.dintuizhuang_org);
        emojiMap.put("[炸鸡和啤酒]", R.mipmap.zhaji_org);
        emojiMap.put("[西瓜]", R.mipmap.watermelon);
        emojiMap.put("[足球]", R.mipmap.football);
        emojiMap.put("[老妈我爱你]", R.mipmap.mothersday_org);
        emojiMap.put("[母亲节]", R.mipmap.carnation_org);
        emojiMap.put("[有钱]", R.mipmap.youqian_org);
        emojiMap.put("[随手拍]", R.mipmap.suishoupai_org);
        emojiMap.put("[国旗]", R.mipmap.flag_org);
        emojiMap.put("[bobo爱你]", R.mipmap.boaini_org);
        emojiMap.put("[风扇]", R.mipmap.fan);
        emojiMap.put("[雪]", R.mipmap.snow_org);
        emojiMap.put("[马上有对象]", R.mipmap.mashangyouduixiang_org);
        emojiMap.put("[马到成功]", R.mipmap.madaochenggong_org);
        // After this last put the map holds 92 entries, and all their keys are distinct.
        emojiMap.put("[青啤鸿运当头]", R.mipmap.hongyun_org);
    }

    /**
     * Returns the resource ID for an exact token, or -1 on a miss, so callers need to check for -1
     * before using the value as a resource ID. A null imgName also gives -1, since HashMap accepts
     * a null lookup key.
     */
    public static int getImgByName(String imgName) {
        Integer integer = emojiMap.get(imgName);
        // Unboxing happens only after the null check, so a missing key cannot throw
        // NullPointerException here.
        if(integer!=null)
            return integer;
        return -1;
    }
}
