/*
 * Pairs a jindou value and a money value, both Strings, with an item type that a multi-type list
 * adapter reads through getItemType to pick the row layout.
 */
package com.garrorex.jincai.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PayInfoBean implements MultiItemEntity {

    private String jindou;
    private String money;
    private int  itemType;


    /**
     * The only constructor requires the type up front, and setItemType can change it later.
     */
    public PayInfoBean(int itemType ) {

        this.itemType = itemType;
    }




    public String getJindou() {
        return jindou;
    }

    public void setJindou(String jindou) {
        this.jindou = jindou;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


}
