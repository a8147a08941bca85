package com.kw.crazyfrog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.baseclass.MyPopupWidow;
import com.kw.crazyfrog.customeview.ContactBSFiltratePop;
import com.kw.crazyfrog.customeview.ContactFansFiltratePop;
import com.kw.crazyfrog.customeview.ContactGZFiltratePop;
import com.kw.crazyfrog.customeview.InviteFriendsPopWindow;
import com.kw.crazyfrog.fragment.ChannelFragment;
import com.kw.crazyfrog.fragment.ContactFragment;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.fragment.MeFragment;
import com.kw.crazyfrog.fragment.WaxinFragment;
import com.kw.crazyfrog.model.ChancelBlogModel_;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.util.CommonUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Arrays;

/**
 * Main screen: the channel labels in the top bar, five tabs in the bottom bar and the tab
 * fragments in ly_content.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /** The running main screen; SettingActivity finishes it on logout. */
    public static MainActivity contextThis;
    /** Chooses the tab fragments' layout variant for a translucent status bar. */
    public boolean VersionFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /** The channel menu's label per channel: 1 热门, 3 贴墙. */
    public int PdWeibo = 1, PdBlog = 1, Pdphoto = 1, PdPsh = 1, PdDingp = 1, PdVedio = 1, PdMusic = 1;
    public RelativeLayout ly_top_bar;
    public LinearLayout ly_tab_bar;
    public ImageView img_tips;
    private View main_layout;
    /** 筛选 in the top bar on the contacts tab: opens and closes the shown list's filter. */
    private TextView tv_filtrate;
    private MyPopupWidow filtrate;
    private TextView[] tabs;
    /** One fragment per tab, in tab order; a null entry shows an empty container. */
    private Fragment[] fragments = new Fragment[5];
    private int current = -1;
    public ChannelFragment channelFragment;
    public FrogFriendsFragment frogFriendsFragment;
    public ContactFragment contactFragment;
    public WaxinFragment waxinFragment;
    public MeFragment meFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        contextThis = this;
        main_layout = findViewById(R.id.main_layout);
        ly_top_bar = (RelativeLayout) findViewById(R.id.ly_top_bar);
        ly_tab_bar = (LinearLayout) findViewById(R.id.ly_tab_bar);
        img_tips = (ImageView) findViewById(R.id.img_tips);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_channel), (TextView) findViewById(R.id.tv_frog),
                (TextView) findViewById(R.id.tv_contact), (TextView) findViewById(R.id.tv_waxin),
                (TextView) findViewById(R.id.tv_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);
        tv_filtrate.setOnClickListener(this);
        channelFragment = new ChannelFragment();
        channelFragment.setContext(this);
        channelFragment.setTextview_1((TextView) findViewById(R.id.textview_1));
        channelFragment.setTextview_2((TextView) findViewById(R.id.textview_2));
        channelFragment.setTextview_3((TextView) findViewById(R.id.textview_3));
        channelFragment.setRegisterInviteHint(getIntent().getStringExtra("RegisterInviteHint"));
        frogFriendsFragment = new FrogFriendsFragment();
        frogFriendsFragment.setContext(this);
        frogFriendsFragment.setFirstGetdataFlag("1");
        contactFragment = new ContactFragment();
        contactFragment.setContext(this);
        waxinFragment = new WaxinFragment();
        waxinFragment.setContext(this);
        meFragment = new MeFragment();
        meFragment.setContext(this);
        fragments = new Fragment[]{channelFragment, frogFriendsFragment, contactFragment, waxinFragment, meFragment};
        EventBus.getDefault().register(this);
        select(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The publish menu (top bar "发布"): one screen per kind of post; deals (闪惠) only for a business account.
     */
    public void publish(View v) {
        final Class<?>[] screens = {AddWeiBoActivity.class, AddBlogAActivity.class, AddPhotoActivity.class,
                AddVideosActivity.class, AddMusicActivity.class, AddLifeActivity.class, AddFriendsActivity.class,
                VideoRecordActivity.class, AddShhAActivity.class};
        String[] kinds = {"微博", "博客", "照片", "视频", "音乐", "生活", "交友", "短拍", "闪惠"};
        int n = "2".equals(CommonUtil.getUerMessage(this, "type")) ? kinds.length : kinds.length - 1;
        new android.app.AlertDialog.Builder(this).setItems(Arrays.copyOf(kinds, n), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(MainActivity.this, screens[which]));
                CommonUtil.setAnimationStart(MainActivity.this);
            }
        }).show();
    }

    /**
     * Shows the progress of a post that a publish screen sends: "1" sending, then "0" sent or "2" failed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThrend(EventBusModel event) {
        final TextView tv_send = (TextView) findViewById(R.id.tv_send);
        if ("1".equals(event.getFlag()) || "2".equals(event.getFlag())) {
            tv_send.setText("1".equals(event.getFlag()) ? "正在发送…" : "发送失败");
            tv_send.setVisibility(View.VISIBLE);
        } else if ("0".equals(event.getFlag()) && "正在发送…".contentEquals(tv_send.getText())) {
            tv_send.setText("发送成功");
            tv_send.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_send.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_filtrate) {
            if (filtrate != null && filtrate.isShowing()) {
                filtrate.dismiss();
            } else {
                showFiltrate();
            }
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != v) {
                continue;
            }
            if (i != current) {
                select(i);
            } else if (i == 0) {
                channelFragment.backTop();
            } else if (i == 1) {
                frogFriendsFragment.backTop();
            } else if (i == 2) {
                contactFragment.backTop();
            } else if (i == 3) {
                waxinFragment.backTop();
            }
        }
    }

    /**
     * Marks tab index as selected and shows its fragment, adding it on first use.
     */
    private void select(int index) {
        current = index;
        if (filtrate != null) {
            filtrate.dismiss();
        }
        tv_filtrate.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            if (fragments[i] != null && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] != null) {
            if (fragments[index].isAdded()) {
                transaction.show(fragments[index]);
            } else {
                transaction.add(R.id.ly_content, fragments[index]);
            }
        }
        transaction.commitNow();
    }

    /**
     * Opens the filter of the contact list shown (job, trade or fans' city) with its current choice.
     */
    private void showFiltrate() {
        ContactFragment f = contactFragment;
        if (f.CONTACT_FRAG == ContactFragment.CONTACTGZ) {
            ContactGZFiltratePop pop = new ContactGZFiltratePop(this);
            pop.btn_job.setText(f.workTXLGZ);
            filtrate = pop;
        } else if (f.CONTACT_FRAG == ContactFragment.CONTACTBS) {
            ContactBSFiltratePop pop = new ContactBSFiltratePop(this);
            pop.btn_work.setText(f.workTXLBS + (f.prosubtLBS.isEmpty() ? "" : "-" + f.prosubtLBS));
            filtrate = pop;
        } else {
            ContactFansFiltratePop pop = new ContactFansFiltratePop(this);
            for (ChancelBlogModel_ model : pop.list_a) {
                model.setFlag(model.getName().equals(f.cityTXLFans));
            }
            filtrate = pop;
        }
        filtrate.setOnDismissListener(this);
        filtrate.showAsDropDown(ly_top_bar);
    }

    /**
     * Closing a filter with a new choice reloads its list from page 1 and shows the choice in the
     * conditions bar; an empty result then says "暂无符合条件信息".
     */
    @Override
    public void onDismiss() {
        ContactFragment f = contactFragment;
        String shown = null;
        if (filtrate instanceof ContactGZFiltratePop) {
            String job = ((ContactGZFiltratePop) filtrate).btn_job.getText().toString();
            if (!job.equals(f.workTXLGZ)) {
                f.workTXLGZ = job;
                f.pageTXLGZ = 1;
                f.SHXFlagTXLGZ = true;
                f.getDataTXLGZ();
                shown = job.replace(" ", "").replace("-", "/");
            }
        } else if (filtrate instanceof ContactBSFiltratePop) {
            String[] work = ((ContactBSFiltratePop) filtrate).btn_work.getText().toString().replace(" ", "").split("-");
            String prosubt = work.length > 2 ? work[2] : "";
            if (!(work[0] + "-" + work[1]).equals(f.workTXLBS) || !prosubt.equals(f.prosubtLBS)) {
                f.workTXLBS = work[0] + "-" + work[1];
                f.prosubtLBS = prosubt;
                f.pageTXLBS = 1;
                f.SHXFlagTXLBS = true;
                f.getDataTXLBS();
                shown = work[0] + "/" + work[1] + (prosubt.isEmpty() ? "" : "/" + prosubt);
            }
        } else {
            for (ChancelBlogModel_ model : ((ContactFansFiltratePop) filtrate).list_a) {
                if (model.isFlag() && !model.getName().equals(f.cityTXLFans)) {
                    f.cityTXLFans = model.getName();
                    f.pageTXLFans = 1;
                    f.SHXFlagTXLFans = true;
                    f.getDataTXLFans();
                }
            }
        }
        if (shown != null) {
            f.ly_conditions.setVisibility(shown.startsWith("全部/全部") ? View.GONE : View.VISIBLE);
            f.tv_conditions.setText(shown);
        }
    }

    /**
     * Asks for the inviter's ID once the first channel page has loaded after registering.
     */
    @Subscribe
    public void onEventMainThrend(LabelModel event) {
        if ("RegisterHintPop".equals(event.getFlag())) {
            InviteFriendsPopWindow popWindow = new InviteFriendsPopWindow(this);
            popWindow.backgroundAlpha(0.5f);
            popWindow.showAtLocation(main_layout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.getWindowHeight(this) / 4);
        }
    }
}
