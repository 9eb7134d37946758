/*
 * Cycles through GlobalNotifyMessageBean items in two stacked rows. The visible row slides up and
 * fades while the other, refilled with the next message, rises from below and fades in. start
 * picks the first message not yet marked played and fills one row. Each swap is posted to a
 * Handler with a 3000 ms delay, and the end of each fade-in schedules the next swap while isRun
 * holds. After the last message the handler hides the view, resets both rows and calls onComplete;
 * stop drops pending messages without that callback.
 */
package com.valmeren.zyqp.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.UIHelper;

import java.util.List;

/**
 * 全局通知消息轮播
 */
public class LooperTextView extends RelativeLayout {
	private static final int MESSAGE_END = 2;
	private static final int ANIM_DURATION = 1000;
	/**
	 * Used as the delay before each swap and before the end message, so each message stays still
	 * for 3000 ms before moving.
	 */
	private static final int ANIM_DELAYED_MILLIONS = 3000;


	private static final String TIP_PREFIX = "刚买了";

	private static final int MESSAGE_REFRESH_ANIM = 1;
	/**
	 * Separate codes per branch let the even and odd branches each remove their own pending pair
	 * without touching the other's.
	 */
	private static final int MESSAGE_ANIM_1 = 101;
	private static final int MESSAGE_ANIM_2 = 102;
	private static final int MESSAGE_ANIM_3 = 103;
	private static final int MESSAGE_ANIM_4 = 104;

	private static final int DEFAULT_TEXT_SIZE = 16;
	private static final String DEFAULT_TEXT_COLOR = "#2F4F4F";

	/**
	 * Index of the next message to place in a row; getNextTip advances it, so after filling it
	 * points one past the message just placed.
	 */
	private int curTipIndex = 0;
	private List<GlobalNotifyMessageBean> messageList;
	private LinearLayout rlNotifyIn;
	private LinearLayout rlNotifyOut;

	private Drawable headImg;
	private Animation anim_in;
	private Animation anim_out;
	/**
	 * Slide distance in pixels: incoming rows start this far below, outgoing rows end this far
	 * above.
	 */
	private int translationY;
	/**
	 * Gates the animation chain: end callbacks only schedule the next swap while this is true.
	 */
	private boolean isRun = false;
	private boolean isComplete;
	private Activity activity;
	private OnLooperListener onLooperListener;

	/**
	 * Time of the last accepted step, used by updateTipAndPlayAnimationWithCheck to drop
	 * near-duplicate calls.
	 */
	private long lastTimeMillis;

	/**
	 * Handler(Callback) binds to the looper of the thread that constructs the view, so all swaps
	 * and the end step run there.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				case MESSAGE_ANIM_1:
				case MESSAGE_ANIM_2:
				case MESSAGE_ANIM_3:
				case MESSAGE_ANIM_4:
					// Each message carries the AnimatorSet built when it was scheduled, so it
					// animates the row chosen at that time.
					AnimatorSet animatorSet = (AnimatorSet) message.obj;
					animatorSet.start();
					break;
				case MESSAGE_END:
					// Puts both rows back in their starting places, rlNotifyOut in view and
					// rlNotifyIn below, so a later start begins from a known layout.
					isComplete = true;
					isRun = false;
					rlNotifyOut.setTranslationY(0);
					rlNotifyIn.setTranslationY(translationY);
					setVisibility(View.INVISIBLE);
					if (onLooperListener != null) {
						onLooperListener.onComplete();
					}
					break;
			}
			// Returning false lets the Handler's own handleMessage also run, which does nothing by
			// default.
			return false;
		}
	});

	public LooperTextView(Context context) {
		super(context);
		initTipFrame();
		initAnimation();
	}

	public LooperTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTipFrame();
		initAnimation();
	}

	public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTipFrame();
		initAnimation();
	}

	private void initTipFrame() {
		headImg = loadDrawable(R.drawable.ipin_icon_head_unknow);

		// 两个条目交替滚入滚出
		rlNotifyIn = newNotifyView();
		rlNotifyOut = newNotifyView();

		translationY = UIHelper.dipToPx(getContext(), 40);
		// The in row starts one slide distance below and fully transparent, so only the out row
		// shows at first.
		rlNotifyIn.setTranslationY(translationY);
		rlNotifyIn.setAlpha(0);

		// Each row gets its own params object; both are centered vertically so the rows overlap in
		// the same place.
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_VERTICAL);
		LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(CENTER_VERTICAL);

		rlNotifyIn.setLayoutParams(layoutParams);
		rlNotifyOut.setLayoutParams(layoutParams2);


		// Added last, rlNotifyOut is drawn on top of rlNotifyIn.
		addView(rlNotifyIn);
		addView(rlNotifyOut);
	}

	private LinearLayout newNotifyView() {
		// attachToRoot is false so the row gets params for this parent without being added;
		// initTipFrame adds it itself.
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ipin_item_notify, this, false);
		return linearLayout;
	}

	private Drawable loadDrawable(int resource) {
		Drawable drawable = getResources().getDrawable(resource);
		// Bounds are 10 pixels smaller than the minimum size in each direction, so a 48x48 image
		// gets bounds of 38x38.
		int width = drawable.getMinimumWidth() - 10;
		int height = drawable.getMinimumHeight() - 10;
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}

	/**
	 * Builds a view-animation slide measured in multiples of the view's own height; 1f to 0f moves
	 * it from one height below into place. It starts after the 3000 ms offset and holds its end
	 * position.
	 */
	private Animation newAnimation(float fromYType, float toYType) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYType, Animation.RELATIVE_TO_SELF, toYType);
		anim.setDuration(ANIM_DURATION);
		anim.setStartOffset(ANIM_DELAYED_MILLIONS);
		anim.setFillAfter(true);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	private void initAnimation() {

	}

	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Only continues the cycle while running, so ending after stop schedules nothing.
			if (isRun) {
				updateTipAndPlayAnimationWithCheck();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	private void updateTipAndPlayAnimationWithCheck() {
		// Ignores calls that arrive less than ANIM_DURATION after the last accepted one; calls at
		// 5000 ms and 5400 ms run only the first, so the index advances once.
		if (System.currentTimeMillis() - lastTimeMillis >= ANIM_DURATION) {
			lastTimeMillis = System.currentTimeMillis();
			updateTipAndPlayAnimation();
		}
	}

	private void updateTipAndPlayAnimation() {
		LogUtils.d("curTipIndex: " + curTipIndex);

		// Once every message has been placed, the end step waits the same 3000 ms so the last
		// message stays visible before the view hides.
		if (curTipIndex >= messageList.size()) {
			Message msg = Message.obtain();
			msg.what = MESSAGE_END;
			handler.sendMessageDelayed(msg, ANIM_DELAYED_MILLIONS);
			return;
		}

		// An even index goes into rlNotifyOut while rlNotifyIn leaves, and an odd index does the
		// reverse. Starting at 0, item 0 shows in rlNotifyOut, then item 1 fills rlNotifyIn, which
		// slides in as rlNotifyOut slides out.
		if ((curTipIndex % 2) == 0) {
			updateTip(rlNotifyOut);

			{
				// Dropping this branch's pending pair keeps a repeated call from queueing a second
				// swap.
				handler.removeMessages(MESSAGE_ANIM_1);
				handler.removeMessages(MESSAGE_ANIM_2);

				Message msg = Message.obtain();
				msg.obj = translationAnimOut(rlNotifyIn);
				msg.what = MESSAGE_ANIM_1;
				handler.sendMessageDelayed(msg, ANIM_DELAYED_MILLIONS);
			}

			{
				Message msg = Message.obtain();
				msg.obj = translationAnimIn(rlNotifyOut);
				msg.what = MESSAGE_ANIM_2;
				// Both sets share the same delay, so the outgoing and incoming rows move at the
				// same moment.
				handler.sendMessageDelayed(msg, ANIM_DELAYED_MILLIONS);
			}
		} else {
			updateTip(rlNotifyIn);
			{
				handler.removeMessages(MESSAGE_ANIM_3);
				handler.removeMessages(MESSAGE_ANIM_4);

				Message msg = Message.obtain();
				msg.obj = translationAnimOut(rlNotifyOut);
				msg.what = MESSAGE_ANIM_3;
				handler.sendMessageDelayed(msg, ANIM_DELAYED_MILLIONS);
			}

			{
				Message msg = Message.obtain();
				msg.obj = translationAnimIn(rlNotifyIn);
				msg.what = MESSAGE_ANIM_4;
				handler.sendMessageDelayed(msg, ANIM_DELAYED_MILLIONS);
			}
		}
	}

	public AnimatorSet translationAnimOut(View view) {
		// Slides the row from rest to one distance above while fading it out.
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0, -translationY);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator1, animator2);
		animatorSet.setDuration(ANIM_DURATION);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		return animatorSet;
	}

	public AnimatorSet translationAnimIn(View view) {
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", translationY, 0);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator1, animator2);
		animatorSet.setDuration(ANIM_DURATION);
		animatorSet.setInterpolator(new DecelerateInterpolator());

		// Only the incoming set has a listener, so each swap triggers one next step.
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				LogUtils.d(flag + " isRun: " + isRun);
				if (isRun) {
					updateTipAndPlayAnimationWithCheck();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		return animatorSet;
	}


	private void updateTip(LinearLayout textView) {
		// After the last message the row keeps its previous content.
		if (curTipIndex >= messageList.size()) {
			return;
		}

		final CircleImageView civ_head_img = (CircleImageView) textView.findViewById(R.id.civ_head_img);
		TextView tv_name = (TextView) textView.findViewById(com.game2000.zyqp.R.id.tv_name);
		TextView tv_message = (TextView) textView.findViewById(R.id.tv_message);

		final LinearLayout ll_message_container = (LinearLayout) textView.findViewById(R.id.ll_message_container);
		// The tag is set before getNextTip increments curTipIndex, so it holds this message's list
		// position, which onItemClick reports.
		ll_message_container.setTag(curTipIndex);
		ll_message_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onLooperListener != null) {
					int position = (int) ll_message_container.getTag();
					onLooperListener.onItemClick(position);
				}
			}
		});

		GlobalNotifyMessageBean globalNotifyMessageBean = getNextTip();
		if (globalNotifyMessageBean != null) {
			LogUtils.d("Notify " + flag + " ", globalNotifyMessageBean.toString());
			tv_name.setText(globalNotifyMessageBean.getMember_name());
			tv_message.setText(globalNotifyMessageBean.getContent());

			// The head image is loaded with the Activity from setContext into the row's
			// CircleImageView.
			ImageLoader.loadWithActivity(activity, globalNotifyMessageBean.getMember_image(), civ_head_img);
		}
	}

	private GlobalNotifyMessageBean getNextTip() {
		if (isListEmpty(messageList)) {
			return null;
		}

		GlobalNotifyMessageBean globalNotifyMessageBean = messageList.get(curTipIndex);
		// The bean is marked played when it is placed in a row, so a later start skips it.
		globalNotifyMessageBean.setIsPlay(true);

		curTipIndex++;
		return globalNotifyMessageBean;
	}

	public static boolean isListEmpty(List list) {
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	public void start() {
		LogUtils.d("test", "start...............");
		// A null or empty list ends straight away: MESSAGE_END is sent without delay, so the view
		// hides and onComplete fires.
		if (messageList == null || messageList.size() == 0) {

			Message msg = Message.obtain();
			msg.what = MESSAGE_END;
			handler.sendMessage(msg);
			return;
		}
		curTipIndex = 0;
		boolean isAllPlay = true;
		// Resumes from the first unplayed message; with items 0 and 1 played, curTipIndex becomes
		// 2.
		for (int i = 0; i < messageList.size(); i++) {
			if (!messageList.get(i).getIsPlay()) {
				curTipIndex = i;
				isAllPlay = false;
				break;
			}
		}

		if (isAllPlay) {
			Message msg = Message.obtain();
			msg.what = MESSAGE_END;
			handler.sendMessage(msg);
			return;
		}

		isRun = true;
		isComplete = false;
		rlNotifyIn.clearAnimation();
		rlNotifyOut.clearAnimation();
		// Drops any swap or end step queued by an earlier run before this one starts.
		handler.removeCallbacksAndMessages(null);
		setVisibility(VISIBLE);
		// Uses the same parity rule as updateTipAndPlayAnimation, so an odd starting index begins
		// in rlNotifyIn.
		LinearLayout firstRow = (curTipIndex % 2) == 0 ? rlNotifyOut : rlNotifyIn;
		LinearLayout nextRow = firstRow == rlNotifyOut ? rlNotifyIn : rlNotifyOut;
		firstRow.setTranslationY(0);
		firstRow.setAlpha(1);
		nextRow.setTranslationY(translationY);
		nextRow.setAlpha(0);
		// updateTip places the first message and advances the index, so the next call fills the
		// other row and schedules the first swap 3000 ms later.
		updateTip(firstRow);
		updateTipAndPlayAnimation();
	}

	public void stop() {
		isRun = false;

		// Removing all messages also drops a pending MESSAGE_END, so onComplete is not called and
		// isComplete keeps its value. An AnimatorSet already running still ends, but its listener
		// sees isRun false.
		handler.removeCallbacksAndMessages(null);
		rlNotifyIn.clearAnimation();
		rlNotifyOut.clearAnimation();
		setVisibility(INVISIBLE);
	}

	public void setData(List<GlobalNotifyMessageBean> messageList) {
		// Stores the caller's list itself, so getNextTip writes play flags into the caller's
		// beans, and start reads them back.
		this.messageList = messageList;
	}

	public List<GlobalNotifyMessageBean> getData() {
		return messageList;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setContext(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only used as a label in log output.
	 */
	private String flag = "";

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public OnLooperListener getOnLooperListener() {
		return onLooperListener;
	}

	public void setOnLooperListener(OnLooperListener onLooperListener) {
		this.onLooperListener = onLooperListener;
	}

	public interface OnLooperListener {
		void onItemClick(int position);

		void onComplete();
	}

	public boolean isRun() {
		return isRun;
	}

	/**
	 * Setting false stops the chain after the next fade-in ends, but messages already queued still
	 * run.
	 */
	public void setRun(boolean run) {
		isRun = run;
	}
}
