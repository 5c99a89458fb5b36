/*
 * Builds entries for a sectioned list: either a header row made from a title string or an item row
 * that carries a sound bean.
 */
package com.garrorex.jincai.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class OnlinesSection  extends SectionEntity<OnlinesSoundDataBean> {
    /**
     * Only the item constructor sets this field, so header sections leave it null.
     */
    public OnlinesSoundDataBean mOnlinesSoundDataBean;
    public OnlinesSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OnlinesSection(OnlinesSoundDataBean mOnlinesSoundDataBean) {
        super(mOnlinesSoundDataBean);

        this.mOnlinesSoundDataBean=mOnlinesSoundDataBean;
    }

}
