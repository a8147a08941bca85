/*
 * Each tab click rewrites the three header labels shared with ChannelFragment and switches its
 * CHANCEL_FRAG. It then posts an EventBus string chosen by that tab's Pd value on MainActivity.
 * Finally it clears the tabs on both menu pages and highlights the tapped one.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;

import de.greenrobot.event.EventBus;

/**
 * Second page of the channel menu: the video and music channels. Like ChancelMenuAFragment, a
 * click needs the five-argument constructor and setChanelMenuA.
 */
@SuppressLint("ValidFragment")
public class ChancelMenuBFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView tv_video;
    private TextView tv_music;
    private ChannelFragment context;
    private TextView textview_1, textview_2, textview_3;
    private MainActivity contextMain;
    private ChancelMenuAFragment chanelMenuA;

    /**
     * Used when the framework re-creates the fragment; such an instance has no header labels,
     * ChannelFragment or MainActivity.
     */
    public ChancelMenuBFragment() {

    }

    public ChancelMenuBFragment(ChannelFragment context, TextView textview_1,
                                TextView textview_2, TextView textview_3, MainActivity contextMain) {
        this.context = context;
        this.contextMain = contextMain;
        this.textview_1 = textview_1;
        this.textview_2 = textview_2;
        this.textview_3 = textview_3;
    }

    public void setChanelMenuA(ChancelMenuAFragment chanelMenuA) {
        this.chanelMenuA = chanelMenuA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chanel_menu_b, container, false);
        tv_video = (TextView) view.findViewById(R.id.tv_video);// 视频
        tv_music = (TextView) view.findViewById(R.id.tv_music);// 音乐
        // Clicks are taken on the surrounding layouts, while the selected state is shown on the
        // TextViews inside them.
        view.findViewById(R.id.ly_video).setOnClickListener(this);
        view.findViewById(R.id.ly_music).setOnClickListener(this);
        return view;
    }

    /**
     * Clears the selected state of both tab labels; safe before onCreateView.
     */
    public void select() {
        if (tv_video != null) {
            tv_video.setSelected(false);
        }
        if (tv_music != null) {
            tv_music.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Same order as ChancelMenuAFragment: labels, event by contextMain.Pd… (1 热门, 3 贴墙),
        // then clear both menus and select this tab.
        textview_1.setText("热门");
        // Label 2 is blanked and made unclickable for these channels, so only labels 1 and 3
        // respond.
        textview_2.setText("");
        textview_3.setText("贴墙");
        textview_1.setClickable(true);
        textview_2.setClickable(false);
        textview_3.setClickable(true);
        switch (v.getId()) {
            case R.id.ly_video:
                context.CHANCEL_FRAG = ChannelFragment.CHANCEL_VIDEOS;
                // Pd 1 and 3 each post their own event and set the matching first-load flag. Any
                // other value posts nothing but still switches CHANCEL_FRAG and the highlight.
                if (contextMain.PdVedio == 1) {
                    EventBus.getDefault().post("ChancelVedioJson");
                    context.firstFlagVideo = true;
                } else if (contextMain.PdVedio == 3) {
                    EventBus.getDefault().post("ChancelVedioTJson");
                    context.firstFlagVideoT = true;
                }
                select(contextMain.PdVedio);
                // Runs after select(...) has cleared both pages, so this tab ends up as the only
                // one selected.
                tv_video.setSelected(true);
                break;
            case R.id.ly_music:
                context.CHANCEL_FRAG = ChannelFragment.CHANCEL_MUSIC;
                if (contextMain.PdMusic == 1) {
                    EventBus.getDefault().post("ChancelMusicJson");
                    context.firstFlagMusic = true;
                } else if (contextMain.PdMusic == 3) {
                    EventBus.getDefault().post("ChancelMusicTJson");
                    context.firstFlagMusicT = true;
                }
                select(contextMain.PdMusic);
                tv_music.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Selects header label 1 or 3 for pd (other values leave them as they were) and clears both
     * menus' tabs.
     */
    private void select(int pd) {
        if (pd == 1 || pd == 3) {
            // For pd 1, label 1 is selected and labels 2 and 3 are cleared; for pd 3, only label 3
            // is selected.
            textview_1.setSelected(pd == 1);
            textview_2.setSelected(false);
            textview_3.setSelected(pd == 3);
        }
        select();
        // chanelMenuA must have been set through setChanelMenuA before any click.
        chanelMenuA.select();
    }
}
