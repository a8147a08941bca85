/*
 * Holds one gift's name, id, picture path, price text and selection flag, plus a per-gift click
 * callback. GridViewGallery calls that callback with the gift's position in the whole list.
 */
package com.kw.crazyfrog.gift.bean;

/**
 * 礼物: 名称、ID、图片路径、价格(describtion, 钻石数)、是否选中。
 */
public class ChannelInfoBean {

    private String name;
    private String gid;
    private String pic;
    private String describtion;
    /**
     * False until setSelect is called; GridViewGallery tints a cell from this flag.
     */
    private boolean select;
    /**
     * Null until set; GridViewGallery calls it without a null check, so every gift it shows needs
     * one.
     */
    private onGridViewItemClickListener onClickListener;

    public ChannelInfoBean(String name, String gid, String pic, String describtion) {
        this.name = name;
        this.gid = gid;
        this.pic = pic;
        this.describtion = describtion;
    }

    public String getName() {
        return name;
    }

    public String getGid() {
        return gid;
    }

    public String getPic() {
        return pic;
    }

    public String getDescribtion() {
        return describtion;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onGridViewItemClickListener {
        /**
         * The position is the index in the whole gift list, not within a page.
         */
        void ongvItemClickListener(int position);
    }
}
