package com.kw.crazyfrog.adapter;

import android.content.Context;

import com.kw.crazyfrog.model.NormalModel;

import java.util.ArrayList;

/**
 * Withdraw tiers: the same rows as ExchangeAdapter, with the amount in yuan (textA).
 */
public class WithdrawAdapter extends ExchangeAdapter {

    public WithdrawAdapter(Context context, ArrayList<NormalModel> list) {
        super(context, list);
        unit = "元";
    }
}
