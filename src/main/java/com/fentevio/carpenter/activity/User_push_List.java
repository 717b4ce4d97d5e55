/*
 * Shows a paged, swipeable list of the current user's customers, switching between two list modes
 * with the my_account and my_push tabs. Each pull-down or pull-up refresh calls getDate, which
 * posts a signed JSON request. Its response fills the shared customers list that the adapter built
 * in RefullResh renders. Row buttons set delete_type and, through showConfirmDialog, call
 * updateCustomer, whose response starts another refresh. page, list_type and search_flag are
 * fields read when each request is built, so they must be set before a refresh starts.
 */
package com.fentevio.carpenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.Register_Add;
import com.fentevio.carpenter.adapter.CommonAdapterA;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.PageReqBody;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.Push_list_Response;
import com.fentevio.carpenter.service.Push_list_ResponseServices;
import com.fentevio.carpenter.widget.SwipeListView;
import com.fentevio.carpenter.widget.views.PullToRefreshListView_More;
import com.kayak.android.util.ToastUtil;
import com.kayak.android.view.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class User_push_List extends Activity implements
		PullToRefreshBase.OnRefreshListener<SwipeListView> {
	/**
	 * 1-based page number sent with each request. Pull-down resets it, pull-up advances it, and it
	 * steps back when a request fails or returns any result code other than "000000".
	 */
	private int page = 1;
	/**
	 * Page count derived from the first page's total count; pull-up compares page against it to
	 * decide whether more data exists.
	 */
	private int total_page = 1;
	/**
	 * Counter and limit used by pull-up in place of page and total_page when intent_type is false.
	 */
	private int tag = 1;
	@Bind(R.id.my_push)
	TextView my_push; // 我的分享
	@Bind(R.id.cacle_yes)
	TextView cancle; // 取消按钮

	private int total_tag = 1;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private CommonAdapterA<Push_list_Response> customerAdapter;
	private PullToRefreshListView_More pullToRefreshListView;

	private List<Push_list_Response> customers;// 客户列表
	/**
	 * "1" adds the search box text as a nickname filter to every request. The search key and the
	 * search icon set it, and the cancel button clears it.
	 */
	private String search_flag = "0";
	/**
	 * "0" for the my_account list, "1" for the my_push list. changeview sets it; requests, row
	 * binding and the detail screen read it.
	 */
	private String list_type = "0";// 判断是分享
	private Resources resources;
	private Boolean intent_type = true;
	private SwipeListView mListView; // 侧滑listview 得拓展
	private Push_list_ResponseServices register_attentionResponseServices;
	/**
	 * Set by the row buttons: "02" by delete_user and "03" by push_user. The confirm dialog text
	 * and the update request codes depend on it.
	 */
	private String delete_type = "1";// 判断哪种方式的删除
	private ProgressDialog pDialog;
	private ImageView iv_header_message;
	@Bind(R.id.iv_back)
	ImageView ivback;  //返回
	private ImageView iv_search;
	private EditText find_user;// 搜索用户
	@Bind(R.id.push_username)
	RelativeLayout push_username;  //搜索用户的整个布局
	@Bind(R.id.my_account)
	TextView my_account;// 我的客户
	/**
	 * Currently selected tab view; changeview keeps it disabled so it can't be chosen again.
	 */
	private View select;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_push__list);
		initview();
	}

	private void Initdate() {
		register_attentionResponseServices = DbUtil.getPersonService();
	}

	private void initview() {
		// Must run before any bound field such as push_username, my_push or cancle is used below.
		ButterKnife.bind(this);
		iv_header_message = (ImageView) findViewById(R.id.iv_header_message);// 添加联系人
		iv_search = (ImageView) findViewById(R.id.iv_search_info);// 搜索
		push_username.setVisibility(View.GONE);// 搜索用户的整个布局
		iv_header_message.setImageDrawable(getResources().getDrawable(
				R.drawable.add_register_user));
		pullToRefreshListView = (PullToRefreshListView_More) findViewById(R.id.pullToRefreshListView_work_order);
		find_user = (EditText) findViewById(R.id.find_user);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		my_push.setOnClickListener(new check_onclick());
		my_account.setOnClickListener(new check_onclick());
		// Selects the my_account tab first, which sets list_type to "0" and starts a refresh.
		changeview(my_account);
		pullToRefreshListView.doPullRefreshing(true, 0);
		// RefullResh wraps this same list instance in the adapter, so later code changes customers
		// in place rather than replacing it.
		customers = new ArrayList<Push_list_Response>();
		RefullResh(customers);
		find_user.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter with non-empty text switches to search mode, swaps the search icon for the
				// cancel button and reloads through a pull-down refresh. Returning false lets the
				// key event continue to the EditText.
				if (keyCode == KeyEvent.KEYCODE_ENTER&&!find_user.getText().toString().equals("")) {
					search_flag = "1";
					iv_search.setVisibility(View.GONE);
					cancle.setVisibility(View.VISIBLE);
					pullToRefreshListView.doPullRefreshing(true, 0);
				}
				return false;
			}
		});
		iv_header_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
					Intent intent = new Intent();
					intent.setClass(User_push_List.this, Register_Add.class);
					startActivity(intent);
				
			}
		});
		iv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same path as the Enter key; empty text is ignored.
				if(!find_user.getText().toString().equals("")){
					search_flag = "1";
					iv_search.setVisibility(View.GONE);
					cancle.setVisibility(View.VISIBLE);
					pullToRefreshListView.doPullRefreshing(true, 0);
					}
			}

			});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves search mode, restores the search icon and reloads the unfiltered list.
				search_flag = "0";
				find_user.setText("");
				iv_search.setVisibility(View.VISIBLE);
				cancle.setVisibility(View.GONE);		
				pullToRefreshListView.doPullRefreshing(true, 0);
			}
		});
		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {

		// Restarts from the first page and empties the list before fetching, so rows from the
		// previous mode or search don't linger.
		page = 1;
		tag = 1;
		customers.clear();
		customerAdapter.notifyDataSetChanged();
		getDate();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		// When another page exists, the method requests it and returns, leaving completion to
		// getDate's callbacks. Otherwise it ends the pull-up here and marks the list as having no
		// more data. Example: total_page 3 with page 3 sets hashmode to false.
		boolean hashmode = true;
		try {
			if (intent_type) {
				if (page < total_page) {
					page++;
					getDate();
					return;
				} else {
					hashmode = false;
				}
			} else {
				if (tag < total_tag) {
					tag++;
					getDate();
					return;
				} else {
					hashmode = false;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hashmode);
	}

	private void getDate() {
		// Page size is fixed at 10, which matches the division used to compute total_page.
		PageReqBody body = new PageReqBody("" + page, "10");
		// The business code depends on the current tab; list_type "1" also sets an operation code.
		if (list_type.equals("0")) {
			body.setYWMA("1045");// 我的微客
		} else if (list_type.equals("1")) {
			body.setYWMA("1048");// 已分享
			body.setCZMA("03");
		}
		body.setUserID(AppConfig.getUserId());
		if (search_flag.equals("1")) {
			body.setCustomNickName(find_user.getText().toString().trim());// 根据搜索内容查询
		}

		// The signature is md516 of the body's Gson JSON with a fixed salt appended. Request2 then
		// carries the signature and the body, and that wrapper is posted as the form field msg.
		String request = new Gson().toJson(body);
		String signature = Key.md516(request
				+ "YOUR_SIGN_SALT");
		Request2<PageReqBody> request1 = new Request2<PageReqBody>(signature,
				body);
		String jsonString = new Gson().toJson(request1);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString).build()
				.execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						showLoading("正在请求服务器...", true);
					}

					@Override
					public void onAfter() {
						super.onAfter();
						dismissLoading();
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onError(Call call, Exception e) {
						// Steps page back so the next pull-up asks for the same page again.
						page--;
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						intent_type = true;
						// Resets the stored unread-customer flag on every reply, whatever its
						// result code.
						AppConfig.putInt(User_push_List.this, "isCustomNnread", 0);// 清除客户未读标记

						// The reply is parsed first with a String payload only to read CZJG. It is
						// parsed again with the typed payload only when CZJG is "000000".
						RetData<String> retData1 = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<Push_list_Response>> data = JSON
									.parseObject(
											response,
											new TypeReference<RetData<GetListResponse<Push_list_Response>>>() {
											});
					
							// Page 1 replaces the list; later pages append to it.
							if (page == 1) {
								customers.clear();
							}
							for (Push_list_Response customer : data.getMSG()
									.getCZFH().getPageList()) {
								customers.add(customer);
							}
							// Rounds the total count up to whole pages of 10. For example,
							// totalCount 23 gives 23 / 10 = 2 with remainder 3, so total_page
							// becomes 3.
							if (page == 1) {
								total_page = data.getMSG().getCZFH().getTotalCount() / 10;
								if (data.getMSG().getCZFH().getTotalCount() % 10 > 0) {
									total_page = total_page + 1;
								}
							}
							// 分享人数
							my_push.setText("分享客户" + data.getMSG().getCZFH().totalShareCount);
							// In my_account mode both tab titles get counts. In my_push mode the
							// list's total count is the shared count.
							if (list_type.equals("0")) {
								my_account.setText("我的客户" + data.getMSG().
								getCZFH().getTotalCount());
								my_push.setText("分享客户" + data.getMSG().getCZFH().totalShareCount);
							} else {
								my_push.setText("分享客户" + data.getMSG().getCZFH().getTotalCount());
							}
							} else {
							// Any other result code undoes the page increment. In my_account mode
							// the counts are still read from the reply and shown in the tab
							// titles.
							page--;
							if (list_type.equals("0")) {
								RetData<GetListResponse<String>> data = JSON.parseObject
										(response,
												new TypeReference<RetData<GetListResponse<String>>>() {});
								my_account.setText("我的客户" + data.getMSG().getCZFH().getTotalCount());
								my_push.setText("分享客户" + data.getMSG().getCZFH().totalShareCount);
								
							}
						}

						// Refresh completion and the adapter notify run for every successful
						// reply, so added or cleared rows appear.
						pullToRefreshListView.onPullDownRefreshComplete();
						customerAdapter.notifyDataSetChanged();

						pullToRefreshListView.onPullUpRefreshComplete();
					}

				});
	}

	/**
	 * Posts an update for one customer, putting its id in the UserID field. The codes come from
	 * delete_type, and list_type "1" overrides them. Whatever the result, the server message is
	 * toasted and the list reloads from page 1.
	 */
	public void updateCustomer(String  id) {
		PageReqBody body = new PageReqBody("" + page, "10");
		if (delete_type.equals("02")) {
			body.setYWMA("1048");
			body.setCZMA("01");
		} else if (delete_type.equals("03")) {
			body.setYWMA("1047");
			body.setCZMA("02");
		}
		// my_push mode always uses these codes, replacing any set from delete_type above.
		if (list_type.equals("1")) {
			body.setYWMA("1048");
			body.setCZMA("02");
		}
		body.setUserID(id);
		String request = new Gson().toJson(body);
		String signature = Key.md516(request
				+ "YOUR_SIGN_SALT");
		Request2<PageReqBody> request1 = new Request2<PageReqBody>(signature,
				body);
		String jsonString = new Gson().toJson(request1);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString).build()
				.execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}
					@Override
					public void onResponse(String response) {
						RetData<String> retData1 = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							ToastUtil.showToast(User_push_List.this,retData1.getMSG().getCZMS()+ "");
						} else {
							ToastUtil.showToast(User_push_List.this,retData1.getMSG().getCZMS()+ "");
						}
						pullToRefreshListView.doPullRefreshing(true, 0);
					}
				});
	}

	/**
	 * Builds the adapter over the given list and attaches it, plus an item click handler, to
	 * mListView. convert rebinds a row each time that row is shown.
	 */
	public void RefullResh(final List<Push_list_Response> customers) {
		customerAdapter = new CommonAdapterA<Push_list_Response>(this,
				customers, R.layout.push_list_items) {
			@Override
			public void convert(ViewHolder helper,
					final Push_list_Response item, final int position) {
				helper.setText(R.id.acctount_phone, item.customePhone);
				helper.setText(R.id.account_user_name, item.customName);
				helper.setText(R.id.system_currtime, item.customMark);
				helper.setText(R.id.tv_word_order_label1, item.createTime);
				// lp1 makes the left part fill the row, and lp2 gives the right part the list's
				// right view width. lp3 gives each of the two right buttons half of that width,
				// for example 200 each when the width is 400.
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
						mListView.getRightViewWidth(),
						LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
						mListView.getRightViewWidth() / 2,
						LinearLayout.LayoutParams.MATCH_PARENT);
				TextView acctount_state = (TextView) helper
						.getView(R.id.acctount_state);
				// The status label is filled from customStatus "0", "1" or "2", and other values
				// leave the previous text. The label is then hidden.
				if (!item.customStatus.equals("")) {
					if (item.customStatus.equals("0")) {
						helper.setText(R.id.acctount_state, "未联系");
					} else if (item.customStatus.equals("1")) {
						helper.setText(R.id.acctount_state, "已联系");
					} else if (item.customStatus.equals("2")) {
						helper.setText(R.id.acctount_state, "已成交");
					}
				}

				acctount_state.setVisibility(View.GONE);
				LinearLayout item_right = (LinearLayout) helper
						.getView(R.id.item_right);
				RelativeLayout push_user = (RelativeLayout) helper
						.getView(R.id.push_user);
				push_user.setLayoutParams(lp3);

				RelativeLayout delete_user = (RelativeLayout) helper
						.getView(R.id.delete_user);
				TextView item_right_txt2 = (TextView) helper
						.getView(R.id.item_right_txt2);
				delete_user.setLayoutParams(lp3);
				RelativeLayout item_left = (RelativeLayout) helper
						.getView(R.id.item_left);
				item_left.setLayoutParams(lp1);
				item_right.setLayoutParams(lp2);

				// Row views are reused, so each mode undoes what the other changed. my_push hides
				// delete_user and gives push_user the whole right width. my_account restores both
				// halves only when delete_user was left hidden.
				if (list_type.equals("1")) {
					delete_user.setVisibility(View.GONE);
					helper.setText(R.id.system_currtime, item.paramName);
					push_user.setLayoutParams(lp2);
				} else if (list_type.equals("0")
						&& delete_user.getVisibility() == View.GONE) {
					delete_user.setVisibility(View.VISIBLE);
					helper.setText(R.id.system_currtime, item.customMark);
					push_user.setLayoutParams(lp3);
				}

				// isCustomShare "1" shows the shared label and also stops delete_user from opening
				// the confirm dialog.
				if (item.isCustomShare.equals("1")) {
					item_right_txt2.setText("已分享");
				} else {
					item_right_txt2.setText("分享");
				}
				delete_user.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// delete_type is a field, so it keeps the last button pressed on any row;
						// showConfirmDialog and updateCustomer read it later.
						delete_type = "02";
						if (!item.isCustomShare.equals("1")) {
							showConfirmDialog(position);
						}

					}
				});
				push_user.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete_type = "03";
						
					}
				});
				

			}
		};

		mListView.setSelector(R.color.white);
		// Opens the detail screen with this row's fields. USER_CHECK is "2" in my_push mode and
		// "1" otherwise, and position is used directly as the index into customers.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(User_push_List.this,
						Register_User_info.class);
				if (list_type.equals("1")) {
					intent.putExtra(Register_User_info.USER_CHECK, "2");
				} else {
					intent.putExtra(Register_User_info.USER_CHECK, "1");
				}
				intent.putExtra(Register_User_info.IMAGE_URL,
						customers.get(position).customeHeadUrl);
				intent.putExtra(Register_User_info.USER_HOME,
						customers.get(position).customePhone);
				intent.putExtra(Register_User_info.USER_NAME,
						customers.get(position).customName);
				intent.putExtra(Register_User_info.USER_TIME,
						customers.get(position).createTime);
				intent.putExtra(Register_User_info.USER_ID, customers.get(position).id);
				intent.putExtra(Register_User_info.USER_REMARK,
						customers.get(position).customMark);
				intent.putExtra(Register_User_info.USER_STATE,
						customers.get(position).customStatus);
				startActivity(intent);
			}
		});
		mListView.setAdapter(customerAdapter);
	}

	/**
	 * Dismisses any dialog still showing before creating a new one, so overlapping requests don't
	 * stack dialogs.
	 */
	protected void showLoading(String tip, boolean cancelable) {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		pDialog = ProgressDialog.show(this, "", tip);
		pDialog.setCancelable(cancelable);
	}

	protected void dismissLoading() {
		if (pDialog != null) {
			pDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the activity returns to the foreground, including right after
		// onCreate.
		pullToRefreshListView.doPullRefreshing(true, 0);
	}

	/**
	 * Confirm passes the id of the row at position to updateCustomer, and cancel only closes the
	 * dialog. The default warning text is replaced when delete_type is "02".
	 */
	private void showConfirmDialog(final int position) {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View layout = inflater.inflate(R.layout.dialog_delete_user_info,
				null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(layout);
		TextView cancel_btn = (TextView) layout.findViewById(R.id.cancle);
		TextView confirm_btn = (TextView) layout.findViewById(R.id.exit);
		TextView edit_infomation = (TextView) layout
				.findViewById(R.id.edit_infomation);
		edit_infomation.setText("客户删除后不能找回  请谨慎删除！");
		if (delete_type.equals("02")) {
			edit_infomation.setText("您确认要分享该用户么");
		}
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateCustomer(customers.get(position).id);
				dialog.dismiss();
				
			}
		});
		dialog.show();
	}

	 private void changeview(View v) {
	        // Clicking the already selected tab does nothing, so no extra reload starts.
	        if (select == v) {
	            return;
	        }

	        // Re-enables the previous tab and disables the new one, leaving one disabled tab as
	        // the selection.
	        if (null != select) {
	        	select.setEnabled(true);
	        }

	        select = v;
	        select.setEnabled(false);
	        int viewID = select.getId();

	        if (viewID == R.id.my_account) {
	        	list_type = "0";
				// The right view width sets each row's swipe area: 400 holds both half-width
				// buttons in this mode, and 200 holds the single full-width button in my_push
				// mode.
				mListView.setRightViewWidth(400);
	        	pullToRefreshListView.doPullRefreshing(true, 0);
			} else if (viewID == R.id.my_push) {
				list_type = "1";
				mListView.setRightViewWidth(200);
				pullToRefreshListView.doPullRefreshing(true, 0);
			}
	    }
	 /**
	  * Both tabs share this listener, which routes clicks to changeview.
	  */
	 class check_onclick implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				changeview(v);
				
			}
	    }

	
}
