/*
 * Pull-to-refresh header that draws an animated scene (two spinning tyres, a rotating sun, two
 * sliding background strips and a drifting air image) above a hint text. Its container starts at
 * zero height, and the list opens it through setVisiableHeight. setState starts every scene
 * animation on entering STATE_NORMAL and only swaps the hint for STATE_READY and STATE_REFRESHING.
 * It clears all animations on STATE_IDLE, so the scene keeps running from the normal state through
 * refreshing until idle is set.
 */
package weltato.framework.list.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.widget.xlist.BaseXListHeader;

/**
 * WhiteXListHeader headerview for xlistview
 */
public class WhiteXListHeader extends BaseXListHeader {
    /**
     * Inflated header layout; its layout-param height is the header's visible height, written in
     * setVisiableHeight and read back in getVisiableHeight.
     */
    private LinearLayout mContainer;
    // 0 正常, 1 松开刷新, 2 刷新中, 3 空闲
    private int mState = STATE_IDLE;
    private ImageView mTyre1ImageView;
    private ImageView mTyre2ImageView;
    private ImageView mSunImageView;
    private ImageView mAirImageView;
    private TextView mHintTextView;
    /**
     * Shared by both tyre image views in setState, so both tyres turn in lockstep at one full turn
     * per 700 ms.
     */
    private Animation mTyreRotateAnim;
    private RotateAnimation mSunRotateAnim;
    private TranslateAnimation mHouseBgAnim;
    private TranslateAnimation mHouseBg2Anim;
    private AnimationSet mAnimationSet;
    private ImageView mHouseBgView;
    private ImageView mHouseBg2View;

    public WhiteXListHeader(Context context) {
        super(context);
        initView(context);
    }

    public WhiteXListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Builds the collapsed header and creates all animations once; setState only starts and clears
     * these prebuilt instances.
     */
    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Inflated with no parent, so the layout-param height given to addView below controls the
        // visible height; zero keeps the header hidden until the list pulls it open.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header_white, null);
        addView(mContainer, lp);
        // Bottom gravity keeps the content anchored to the lower edge while the height grows, so
        // the scene is revealed from the bottom up.
        setGravity(Gravity.BOTTOM);

        mHouseBgView = (ImageView) findViewById(R.id.houseBg);
        mHouseBg2View = (ImageView) findViewById(R.id.houseBg2);
        mTyre1ImageView = (ImageView) findViewById(R.id.tyre1);
        mTyre2ImageView = (ImageView) findViewById(R.id.tyre2);
        mSunImageView = (ImageView) findViewById(R.id.sun);
        mAirImageView = (ImageView) findViewById(R.id.air);
        mHintTextView = (TextView) findViewById(com.weltato.data.R.id.xlistview_header_hint_textview);

        // Rotates a full turn about the view's centre (0.5 and 0.5 of its own size) and repeats
        // forever with a linear interpolator, giving a constant spin speed.
        mTyreRotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mTyreRotateAnim.setDuration(700);
        mTyreRotateAnim.setInterpolator(new LinearInterpolator());
        mTyreRotateAnim.setRepeatCount(Animation.INFINITE);

        mSunRotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mSunRotateAnim.setDuration(3000);
        mSunRotateAnim.setInterpolator(new LinearInterpolator());
        mSunRotateAnim.setRepeatCount(Animation.INFINITE);

        // Moves the first background from its place to one full own-width to the left over 3000
        // ms.
        mHouseBgAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mHouseBgAnim.setDuration(3000);
        mHouseBgAnim.setInterpolator(new LinearInterpolator());
        mHouseBgAnim.setRepeatCount(Animation.INFINITE);

        // The second background starts one own-width to the right and ends at its place in the
        // same 3000 ms, so when both views share a position and width it trails the first by
        // exactly one width and the pair reads as one strip sliding left.
        mHouseBg2Anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mHouseBg2Anim.setDuration(3000);
        mHouseBg2Anim.setInterpolator(new LinearInterpolator());
        mHouseBg2Anim.setRepeatCount(Animation.INFINITE);

        //设置动画集合：
        mAnimationSet = new AnimationSet(false);
        //创建平移动画
        TranslateAnimation ani1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.2f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        // AnimationSet(false) lets each child keep its own linear interpolator; the air image
        // slides in from 1.2 of its width to the right while growing from half to full size about
        // its centre and fading from opaque to 0.1 alpha, all over 1500 ms.
        ani1.setDuration(1500);
        ani1.setInterpolator(new LinearInterpolator());
        ani1.setRepeatCount(Animation.INFINITE);
        //把动画加入到集合
        mAnimationSet.addAnimation(ani1);
        //创建缩放动画
        ScaleAnimation ani2 = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ani2.setDuration(1500);
        ani2.setInterpolator(new LinearInterpolator());
        ani2.setRepeatCount(Animation.INFINITE);
        //把动画加入到集合
        mAnimationSet.addAnimation(ani2);
        //创建透明度渐变动画
        AlphaAnimation ani3 = new AlphaAnimation(1, 0.1f);
        ani3.setDuration(1500);
        ani3.setInterpolator(new LinearInterpolator());
        ani3.setRepeatCount(Animation.INFINITE);
        //把动画加入到集合
        mAnimationSet.addAnimation(ani3);
    }

    /**
     * Synchronized, so the equality check and the write of mState happen under the instance lock;
     * a repeated state returns early, and because mState starts at STATE_IDLE, a first call with
     * STATE_IDLE does nothing.
     */
    @Override
    public synchronized void setState(int state) {
        if (state == mState) return;

        switch (state) {
            case STATE_NORMAL:
                // Animations are started only here; STATE_READY and STATE_REFRESHING leave
                // whatever is running untouched.
                mTyre1ImageView.startAnimation(mTyreRotateAnim);
                mTyre2ImageView.startAnimation(mTyreRotateAnim);
                mSunImageView.startAnimation(mSunRotateAnim);
                mHouseBgView.startAnimation(mHouseBgAnim);
                mHouseBg2View.startAnimation(mHouseBg2Anim);
                mAirImageView.startAnimation(mAnimationSet);
                mHintTextView.setText(com.weltato.data.R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                mHintTextView.setText(com.weltato.data.R.string.xlistview_header_hint_ready);
                break;
            case STATE_REFRESHING:
                mHintTextView.setText(com.weltato.data.R.string.xlistview_header_hint_loading);
                break;
            case STATE_IDLE:
                // Clearing every animated view stops the infinite repeats; the hint text is left
                // as it was.
                mTyre1ImageView.clearAnimation();
                mTyre2ImageView.clearAnimation();
                mSunImageView.clearAnimation();
                mHouseBgView.clearAnimation();
                mHouseBg2View.clearAnimation();
                mAirImageView.clearAnimation();
                break;
        }

        // Stored after the switch even for a value matching no case, so that value then also
        // returns early when repeated.
        mState = state;
    }

    @Override
    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0; for example, -15 becomes 0 and the header is fully
        // collapsed.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    @Override
    public int getVisiableHeight() {
        // Returns the laid-out height, which can lag behind a value just passed to
        // setVisiableHeight until the next layout pass.
        return mContainer.getHeight();
    }

    @Override
    public View getHeaderContentView() {
        // Looked up by id in this header's hierarchy on each call; it returns null if the inflated
        // layout has no such view.
        return findViewById(com.weltato.data.R.id.xlistview_header_content);
    }

    @Override
    public void onRefreshSuccess() {

    }
}
