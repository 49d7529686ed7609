/*
 * Runs the rider's main screen: an ad carousel, a drawer header with the rider's profile, and a
 * list of nearby orders the rider can take. initViewsAndEvents sets up the toolbar, drawer,
 * certification popup, carousel and header, then starts location tracking; onResume fetches rider
 * info, getting a token first when none is stored, and loads nearby orders. Location fixes update
 * mLatLng, persist it and report it to the server. The fields token, infoBean, riderInfoBean and
 * mLatLng are shared by these paths, and isRenzhen reloads riderInfoBean from storage on each
 * call. Until the rider is certified, the order list and order taking are blocked and the
 * certification popup is offered.
 */
package com.daltavia.horseman.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.horseman.utils.ToastUtils;
import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.horseman.R;
import com.daltavia.horseman.adapter.NearByOrderAdapter;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RequestPermission;
import com.daltavia.horseman.result.AdvertResult;
import com.daltavia.horseman.result.NearByOrderResult;
import com.daltavia.horseman.result.OrderTakeResult;
import com.daltavia.horseman.result.RiderInfoResult;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.thread.TokenThread;
import com.daltavia.horseman.ui.activity.BailMoneyActivity;
import com.daltavia.horseman.ui.activity.CertificationActivity;
import com.daltavia.horseman.ui.activity.OrderActivity;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;
import com.daltavia.horseman.ui.activity.PersonInfoActivity;
import com.daltavia.horseman.ui.activity.PubWebViewBaseActivity;
import com.daltavia.horseman.ui.activity.WalletActivity;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.ContanceUtil;
import com.daltavia.horseman.utils.DoubleArithUtil;
import com.daltavia.horseman.utils.StringUtil;
import com.daltavia.horseman.utils.TxLocationUtil;
import com.daltavia.horseman.view.CertificationPopup;
import com.daltavia.horseman.viewpage.ImageCycleView;
import com.squareup.picasso.Picasso;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseAppActivity implements
		NavigationView.OnNavigationItemSelectedListener, TxLocationUtil.TxListener,
		NearByOrderAdapter.NearByOrderLister, XListView.IXListViewListener {

	private static final String TAG = MainActivity.class.getName();

	private static final int PERMISSIONS_REQUEST_CODE = 0;

	/**
	 * Each onStart, including those after onRestart, starts a new thread that runs the same shared
	 * TokenThread instance.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// 获取token定时器
		new Thread(TokenThread.getInstance()).start();
	}

	/**
	 * The view fields are not private because MainActivity$$ViewInjector assigns them directly
	 * from the same package.
	 */
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.drawer_layout)
	DrawerLayout drawer;
	@InjectView(R.id.nav_view)
	NavigationView navigationView;

	@InjectView(R.id.ic_lunbo)
	ImageCycleView imageCycleView;
	@InjectView(R.id.xlv_hotlist)
	XListView xlvHotlist;

	@InjectView(R.id.tv_center)
	TextView tvCenter;
	@InjectView(R.id.tv_refresh)
	TextView tvRefresh;
	@InjectView(R.id.tv_my_task)
	TextView tvMyTask;
	/**
	 * headview, head_iv, tvUsername and tvAuthstatus are set in leftMenuInit and filled by the
	 * rider-info callback in getBusinessInfo.
	 */
	private View headview;
	private ImageView head_iv;
	/**
	 * Ad image addresses, appended by the advert callback and handed to imageCycleView.
	 */
	private ArrayList<String> images;
	private UserInfoBean infoBean;
	private ProgressDialog progressDialog;
	private NearByOrderAdapter adapter;
	/**
	 * Read from SettingHelper at setup. When it is empty, getBusinessInfo calls getAccessToken,
	 * which replaces it and the stored copy.
	 */
	private String token;
	/**
	 * Created during construction on the main thread, so runnables posted by onRefresh run on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Overwritten both by the rider-info callback and by every isRenzhen call, which reloads it
	 * from SettingHelper.
	 */
	private RiderInfoBean riderInfoBean;
	private TextView tvUsername;
	private TextView tvAuthstatus;
	private TxLocationUtil mTxLocation;
	/**
	 * Null until a stored location is read or the first fix arrives; connectArticle chooses
	 * between querying orders and asking for location permission based on this field.
	 */
	private LatLng mLatLng;
	private CertificationPopup mCerPopup;
	/**
	 * Stays 0 when no rider info is stored. showPop updates it, and the popup's certification
	 * button sends it on.
	 */
	private int authStatus = 0;
	private Marker mMarker;
	@InjectView(R.id.layout_bottom)
	View mBottonView;

	// 广告栏监听
	public ImageCycleView.ImageCycleViewListener mImagecycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// 后台配图
			if (StringUtil.isNotNull(imageURL)) {
				Picasso.with(getApplicationContext()).load(imageURL)
						.placeholder(R.mipmap.defaultimg) // 默认背景的绘图资源
						.into(imageView); // 要填充照片的 ImageView。
			}
		}

		@Override
		public void onImageClick(int position, View imageView) {

		}
	};

	@Override
	protected void initViewsAndEvents(Bundle savedInstanceState) {
		// The toolbar becomes the action bar before the drawer toggle is attached to it.
		setSupportActionBar(toolbar);
		// Shown and hidden around the nearby-order request in connectArticle.
		progressDialog = new ProgressDialog(mContext, "加载中...");
		// 获取token
		token = SettingHelper.getAccessToken();
		// infoBean supplies the rider id, username and uuid for every request below, and is read
		// only here.
		infoBean = SettingHelper.getUserInfo();

		// syncState is called after addDrawerListener so the toolbar indicator matches the
		// drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		// 认证弹窗
		setCerPopup();
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);
		imageCycleViewInit();
		// Must run before any rider-info response arrives, because that callback writes to
		// head_iv, tvAuthstatus and tvUsername.
		leftMenuInit();
		// Location starts before the stored location is read. When a stored one exists,
		// onTxLocationChanged does not trigger a load on the first fix; onResume's connectArticle
		// uses the stored value instead.
		myLocation();
		// 是否有定位信息
		mLatLng = SettingHelper.getLocation();
		// ListView
		listView();
	}

	private void listView() {
		// Only pull-to-refresh is enabled; onLoadMore has an empty body.
		xlvHotlist.setPullLoadEnable(false);
		xlvHotlist.setPullRefreshEnable(true);
		xlvHotlist.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		// After 500 ms, the refresh header is closed and stamped first, and only then are orders
		// reloaded, so the header does not wait for the response.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
				connectArticle();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {

	}

	private void onLoad() {
		// Stops both the refresh and load-more animations and sets the "last refreshed" label to
		// the current time, formatted by ContanceUtil.getTime.
		xlvHotlist.stopRefresh();
		xlvHotlist.stopLoadMore();
		xlvHotlist.setRefreshTime(ContanceUtil.getTime(new Date(System
				.currentTimeMillis())));
	}

	private void leftMenuInit() {
		// Index 0 is the navigation view's first header, which holds the avatar, username and
		// status views.
		headview = navigationView.getHeaderView(0);
		head_iv = (ImageView) headview.findViewById(R.id.imageView);
		head_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readyGo(PersonInfoActivity.class);
			}
		});
		tvAuthstatus = (TextView) headview.findViewById(R.id.tv_authstatus);
		tvUsername = (TextView) headview.findViewById(R.id.tv_username);
	}

	/** 获取骑手信息 */
	private void getBusinessInfo() {
		// With a token, fetches rider info directly. Without one, getAccessToken fetches a token
		// and calls this method again, so the second pass takes the first branch.
		if (StringUtil.isNotEmpty(token)) {
			mHttpConnect.getUserInfo(
					new GsonResponseHandler<RiderInfoResult>(
							RiderInfoResult.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								RiderInfoResult result) {
							// The rider info is saved before isRenzhen is called below, because
							// isRenzhen reads it back from SettingHelper rather than from this
							// result.
							SettingHelper.setRiderInfo(result.getData());
							riderInfoBean = result.getData();
							if (StringUtil.isNotEmpty(riderInfoBean
									.getHeadimg())) {
								PicassoUtil.load(mContext,
										riderInfoBean.getHeadimg(),
										R.mipmap.defaultimg, head_iv);
							}
							// Status 0 shows "not certified", 1 shows "under review", and any
							// other value shows "certified".
							String authStatusText = "";
							if (riderInfoBean.getAuthStatus() == 0) {
								authStatusText = "未认证";
							} else if (riderInfoBean.getAuthStatus() == 1) {
								authStatusText = "审核中";
							} else {
								authStatusText = "已认证";
							}
							tvAuthstatus.setText(authStatusText);
							// The mobile number serves as the display name; when it is empty, a
							// fixed name is shown instead.
							if (StringUtil.isNotEmpty(riderInfoBean
									.getMobile())) {
								tvUsername.setText(riderInfoBean.getMobile());
							} else {
								tvUsername.setText("快跑跑");
							}
							// showPop toggles, so an uncertified result that arrives while the
							// popup is open closes the popup instead of showing it.
							if (!isRenzhen()) {
								showPop();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								RiderInfoResult result, Throwable e) {
							// result is null when the body could not be parsed, and then no
							// message is shown.
							if (result != null) {
								ToastUtils.showShortMessage(mContext, result.msg);
							}
						}
					}, infoBean.getId(), token);
		} else {
			getAccessToken();
		}

	}

	private void getAccessToken() {
		// Authenticates with the stored username and uuid. On success it stores the token, keeps
		// it in the token field, and retries getBusinessInfo.
		mHttpConnect.auth(new GsonResponseHandler<StringDataResult>(
				StringDataResult.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					StringDataResult result) {
				SettingHelper.setAccessToken(result.getData());
				token = result.getData();
				getBusinessInfo();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					StringDataResult result, Throwable e) {
			}
		}, infoBean.getUsername(), infoBean.getUuid());
	}

	/** 附近订单 */
	private void connectArticle() {
		// There are three outcomes: no location asks for permission, a location with an
		// uncertified rider shows an empty view with a retry, and a certified rider gets the order
		// query.
		if (mLatLng != null) {
			if (!isRenzhen()) {
				showEmpty(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						connectArticle();
					}
				}, "认证通过后才能查看附件的订单");
				return;
			}
			progressDialog.show();
			// The one page requested is sized 10000; since onLoadMore is empty, no further page is
			// ever asked for.
			long pageSize = 10000;
			mHttpConnect.queryNearbyOrder(
					new GsonResponseHandler<NearByOrderResult>(
							NearByOrderResult.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								NearByOrderResult result) {
							// The dialog is hidden in both callbacks, so it closes whatever the
							// outcome.
							progressDialog.hide();
							// A non-empty list fills the adapter and clears the empty state. An
							// empty list shows a message whose click runs connectArticle again.
							if (result.getData().size() > 0) {

								setAdapter(result.getData());
								// 返回数据 隐藏错误信息
								hideLoading();
							} else {
								showEmpty(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										connectArticle();
									}
								}, "附件的订单已被其他跑跑小哥抢光啦！");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								NearByOrderResult result, Throwable e) {
							progressDialog.hide();
							if (result != null) {
								ToastUtils.showShortMessage(mContext, result.msg);
							}
						}
					}, mLatLng.getLatitude(), mLatLng.getLongitude(), pageSize);
		} else {
			// The listener is set before the request, so that once permission is granted location
			// starts; the first fix then sets mLatLng and calls connectArticle again.
			mRequestPermission
					.setListener(new RequestPermission.ActionListener() {

						@Override
						public void onAction() {
							mTxLocation.tencentLocationStart();
						}
					});
			mRequestPermission
					.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
		}
	}

	private void setAdapter(List<NearByOrderResult.NearByBean> list) {
		// The first call creates the adapter and registers this activity for onTakeOrderList.
		// Later calls replace the rows in place and notify the list.
		if (adapter == null) {
			adapter = new NearByOrderAdapter(mContext, list);
			adapter.setNearByOrderLister(this);
			xlvHotlist.setAdapter(adapter);
		} else {
			adapter.replaceAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	private void imageCycleViewInit() {
		// A fresh list is created on each call, so images from an earlier call are not kept.
		images = new ArrayList<>();
		mHttpConnect
				.getAdvert(new GsonResponseHandler<AdvertResult>(
						AdvertResult.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							AdvertResult result) {
						// A null data list leaves the carousel unset. Otherwise each entry's img
						// is added in the server's order.
						if (result.getData() != null) {
							for (AdvertResult.DataBean bean : result.getData()) {
								images.add(bean.getImg());
							}
							// 向ImageCycleView中传值
							imageCycleView.setImageResources(images,
									mImagecycleViewListener);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							AdvertResult result, Throwable e) {
					}
				}, 1);
	}

	/** 定位 */
	private void myLocation() {
		// The listener is set before start so that the first fix reaches onTxLocationChanged.
		mTxLocation = new TxLocationUtil(mContext);
		mTxLocation.setTxListener(this);
		mTxLocation.tencentLocationStart();
	}

	@Override
	public void onTxLocationChanged(TencentLocation tencentLocation, int code,
			String reason) {
		if (code == TencentLocation.ERROR_OK) {
			// Only the first successful fix triggers an order load, and only when no stored
			// location existed. Every fix becomes the location the orders are queried around.
			if (mLatLng == null) {
				// 定位成功
				mLatLng = new LatLng(tencentLocation.getLatitude(),
						tencentLocation.getLongitude());
				connectArticle();
			}
			// Every successful fix is stored as the current location and city and reported to the
			// server, even the first one that already triggered a load.
			LatLng latLng = new LatLng(tencentLocation.getLatitude(),
					tencentLocation.getLongitude());
			mLatLng = latLng;
			SettingHelper.setLocation(latLng);
			SettingHelper.setAddresssLocationCity(tencentLocation.getCity());
			updateRiderLocation(latLng);
		} else {
			// 定位失败
			Log.e("location", "location failed:" + tencentLocation);
		}
	}

	/** 提交骑手位置信息 */
	private void updateRiderLocation(LatLng latLng) {
		// Reports the fix with the token value current at call time. Success is ignored, and a
		// failure shows the server message when one was parsed.
		mHttpConnect
				.updateLocation(new GsonResponseHandler<StringDataResult>(
						StringDataResult.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							StringDataResult result) {

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							StringDataResult result, Throwable e) {
						if (result != null) {
							ToastUtils.showShortMessage(mContext, result.msg);
						}
					}
				}, token, infoBean.getId(), latLng.getLatitude(),
						latLng.getLongitude());
	}

	@Override
	protected View getLoadingTargetView() {
		// The order list is handed to the base class as its loading target.
		return xlvHotlist;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_main;
	}

	/**
	 * Bound to the order list, but the body is empty, so tapping a row does nothing here.
	 */
	@OnItemClick(R.id.xlv_hotlist)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@OnClick({ R.id.tv_center, R.id.tv_my_task, R.id.tv_refresh })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		// Refresh re-fetches rider info for an uncertified rider, which can open the popup, and
		// reloads orders for a certified one.
		case R.id.tv_refresh:
			if (!isRenzhen()) {
				getBusinessInfo();
			} else {
				connectArticle();
			}
			break;
		case R.id.tv_center:
			// 我的
			readyGo(PersonInfoActivity.class);
			break;

		case R.id.tv_my_task:
			// 我的任务
			readyGo(OrderActivity.class);
			break;
		}
	}

	/** 接单列表 */
	@Override
	public void onTakeOrderList(final NearByOrderResult.NearByBean nearByBean) {
		// isRenzhen also reloads riderInfoBean from storage, so the deposit check reads stored
		// info, which is never null when isRenzhen returns true.
		if (isRenzhen()) {
			// DoubleArithUtil.isDadengyu compares the deposit with 300.0. true opens the
			// take-order confirmation, and false opens the prompt to top up the deposit.
			if (DoubleArithUtil.isDadengyu(riderInfoBean.getBailMoney(), 300.0)) {
				new AlertView("接单确认",
						"您在30分钟内必须赶往取件地址，并向商家索取取件码", null, new String[] {
								"取消", "确定接单" }, null, this,
						AlertView.Style.Alert, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {
								// position 1 is the second entry in the button array, the confirm
								// button; cancel is 0.
								if (position == 1) {
									orderTaking(nearByBean);
								}
							}
						}).show();
			} else {
				new AlertView("温馨提示",
						"您好，保证金不足300元无法接单，是否前往充值？", null, new String[] {
								"取消", "前往充值" }, null, this,
						AlertView.Style.Alert, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {
								if (position == 1) {
									Bundle bundle = new Bundle();
									// BailMoneyActivity receives type "2".
									bundle.putString("type", "2");
									readyGo(BailMoneyActivity.class, bundle);
								}
							}
						}).show();

			}
		} else {
			// An uncertified rider gets a rider-info refresh instead, which shows the
			// certification popup when the status is still not certified.
			getBusinessInfo();
		}

	}

	/**
	 * Returns true only when authStatus is 2 and examStatus is 1. Every other case returns false,
	 * including no stored info: for example auth 2 with exam 0, or auth 1 with exam 0.
	 */
	private boolean isRenzhen() {
		riderInfoBean = SettingHelper.getRiderInfo();
		if ((riderInfoBean != null && riderInfoBean.getAuthStatus() == 0 && riderInfoBean
				.getExamStatus() == 0)
				|| (riderInfoBean != null && riderInfoBean.getAuthStatus() == 1 && riderInfoBean
						.getExamStatus() == 0)) {
			return false;
		} else if (riderInfoBean != null && riderInfoBean.getAuthStatus() == 2 && riderInfoBean
				.getExamStatus() == 1) {
			return true;
		} else {
			return false;
		}
	}

	/** 抢单 */
	private void orderTaking(final NearByOrderResult.NearByBean nearByBean) {
		// On success, opens the order detail with the id the server returns. On failure, shows the
		// message and reloads the nearby list.
		mHttpConnect.orderTaking(
				new GsonResponseHandler<OrderTakeResult>(OrderTakeResult.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							OrderTakeResult result) {
						Bundle bundle = new Bundle();
						bundle.putString("orderId", result.getData());
						readyGo(OrderDetailActivity.class, bundle);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							OrderTakeResult result, Throwable e) {
						if (result != null) {
							ToastUtils.showShortMessage(mContext, result.msg);
						}
						// 刷新列表
						connectArticle();
					}
				}, token, nearByBean.getOrderId(), infoBean.getId());
	}

	private void setCerPopup() {
		// authStatus is read here and again each time the popup shows; the certification button
		// passes the status the popup shows, while the drawer item reads a fresh value each time.
		riderInfoBean = SettingHelper.getRiderInfo();
		if (riderInfoBean != null) {
			authStatus = riderInfoBean.getAuthStatus();
		}
		mCerPopup = new CertificationPopup(mContext);
		// Cancel closes the popup and restores the full window alpha that showPop lowered to 0.7.
		mCerPopup.setCancelOnClickListener(new View.OnClickListener() {// 取消

					@Override
					public void onClick(View v) {
						mCerPopup.dismiss();
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
					}
				});
		mCerPopup.setToCerOnClickListener(new View.OnClickListener() {// 认证

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("authStatus", authStatus);
						readyGo(CertificationActivity.class, bundle);
					}
				});
		// The exam page address takes the token field's value at click time in place of its
		// placeholder.
		mCerPopup.setToPxOnClickListener(new View.OnClickListener() {// 学习考试

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						String examUrl = "https://app.courier-service.example/api/rider/examStatusPage.php?token=TOKEN"
								.replace("TOKEN", token);
						bundle.putString("web_url", examUrl);
						readyGo(PubWebViewBaseActivity.class, bundle);

					}
				});
	}

	/**
	 * Toggles the popup. When hidden, it shows it at the bottom over mBottonView, dims the window
	 * to 0.7 and passes in both statuses from the riderInfoBean isRenzhen just reloaded. When
	 * showing, it dismisses it and restores alpha 1.
	 */
	private void showPop() {
		if (!mCerPopup.isShowing()) {
			mCerPopup.showAtLocation(mBottonView, Gravity.BOTTOM, 0, 0);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.7f;
			getWindow().setAttributes(lp);
			mCerPopup.setCerAuthStatus(riderInfoBean.getAuthStatus());
			authStatus = riderInfoBean.getAuthStatus();
			mCerPopup.setSchoolAuthStatus(riderInfoBean.getExamStatus());
		} else {
			mCerPopup.dismiss();
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 1f;
			getWindow().setAttributes(lp);
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first, and only a closed drawer lets back reach the default
		// handling.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Each id is checked separately; nav_certific reads a fresh status and sends 0 when no
		// rider info is stored.
		int id = item.getItemId();

		if (id == R.id.nav_info) {
			readyGo(PersonInfoActivity.class);
		}
		if (id == R.id.nav_order) {
			readyGo(OrderActivity.class);

		}
		if (id == R.id.nav_wallet) {
			readyGo(WalletActivity.class);
		}
		if (id == R.id.nav_certific) {
			int currentAuthStatus = 0;
			riderInfoBean = SettingHelper.getRiderInfo();
			if (riderInfoBean != null) {
				currentAuthStatus = riderInfoBean.getAuthStatus();
			}
			Bundle bundle = new Bundle();
			bundle.putInt("authStatus", currentAuthStatus);
			readyGo(CertificationActivity.class,bundle);
		}
		if (id == R.id.nav_question) {
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "https://app.courier-service.example/wx/feedback.html");
			readyGo(PubWebViewBaseActivity.class, bundle);
		}

		if (id == R.id.nav_request) {
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "https://app.courier-service.example/wx/messages.html");
			readyGo(PubWebViewBaseActivity.class, bundle);
		}
		if (id == R.id.nav_school) {
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "https://app.courier-service.example/wx/xueyuan.html?from=sj");
			readyGo(PubWebViewBaseActivity.class, bundle);
		}
		// The drawer closes after any choice, and returning true marks the item as selected.
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !drawer.isDrawerOpen(GravityCompat.START)) {
			// For a hint at t, a second press at t+1500 exits the app, while one at t+2500 shows
			// the hint again and resets mExitTime.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtils.showShortMessage(getApplicationContext(),
						"再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				mApplication.exitApp();
			}
			// Every back key is consumed here while the drawer is closed; with it open the key goes
			// on to onBackPressed, which closes it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Location stops before super.onDestroy, so no fix arrives after the activity is torn
		// down.
		mTxLocation.tencentLocationStop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The drawer closes on pause, so the screen comes back with it shut.
		drawer.closeDrawer(GravityCompat.START);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A dim left behind by a popup that onStop dismissed is undone here, since the popup is no
		// longer showing.
		if (!mCerPopup.isShowing()) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 1f;
			getWindow().setAttributes(lp);
		}

		// Rider info and nearby orders are reloaded each time the screen returns to the front.
		getBusinessInfo();
		connectArticle();
	}

	@Override
	protected void onRestart() {
		// onRestart is followed by onStart, which also starts another token thread.
		super.onRestart();
		// 恢复定位（onStop 停止了定位）
		mTxLocation.tencentLocationStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// 停止定位
		mTxLocation.tencentLocationStop();
		// The popup is dismissed without resetting the alpha; onResume restores the alpha on
		// return.
		if (mCerPopup.isShowing()) {
			mCerPopup.dismiss();
		}
	}
}
