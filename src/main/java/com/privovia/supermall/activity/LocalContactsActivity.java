package com.privovia.supermall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.adapter.LocalContactAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.LocalContactBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import toast.ToastUtil;

/**
 * Reads the device contacts off the main thread, sends them to the server, and lists the matches
 * it returns.
 */
public class LocalContactsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.contactList)
    public RecyclerView contactList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.empty)
    public TextView empty;
    public final ArrayList<LocalContactBean> contacts = new ArrayList<>();
    public LocalContactAdapter adapter;

    /**
     * A single worker runs the queries one at a time, so repeated refreshes queue up rather than
     * overlap.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);


    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_contacts;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, LocalContactsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Returns null on any failure, such as a missing contacts permission, and the handler treats
     * that like an empty list.
     */
    public final ArrayList<LocalContactBean> queryContacts(){
        try {
            ArrayList<LocalContactBean> contactBeans = new ArrayList<>();
            // get local contact list
            Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {
                LocalContactBean bean = new LocalContactBean();
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                bean.setName(name);

                // One extra query per contact, so cost grows with the size of the address book.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+id, null, null);
                while (phones.moveToNext()) {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Dashes and spaces are removed; with several numbers only the last one is
                    // kept.
                    phoneNumber = phoneNumber.replace("-", "").replace(" ", "");
                    bean.setPhone(phoneNumber);
                }

                contactBeans.add(bean);
                phones.close();
            }
            cursor.close();
            return contactBeans;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs on the executor and hands the result to the main thread as message what 1.
     */
    public final void loadContacts(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<LocalContactBean> result = queryContacts();
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch the views.
     */
    public final Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                ArrayList<LocalContactBean> result = (ArrayList<LocalContactBean>) msg.obj;
                // Only a non-empty list is uploaded; otherwise the empty view is shown and the
                // spinner stopped.
                if(result != null && result.size()> 0){
                    String array = JSON.parseArray(JSON.toJSONString(result)).toJSONString();
                    HttpClient.getLocalContactsFriend(array, new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String errno) {
                            ToastUtil.error(LocalContactsActivity.this, msg).show();
                            refresh.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // The server reply replaces the whole list; on failure the old entries
                            // stay and a toast shows.
                            List<LocalContactBean> contactBeans = JSON.parseArray(JSON.toJSONString(data.getData()), LocalContactBean.class);
                            contacts.clear();
                            if (contactBeans != null) contacts.addAll(contactBeans);
                            adapter.notifyDataSetChanged();
                            empty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
                            refresh.setRefreshing(false);
                        }
                    });
                }else {
                    empty.setVisibility(View.VISIBLE);
                    refresh.setRefreshing(false);
                }
            }
        }
    };

    public final void initView(){
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.refresh_scheme_1, R.color.refresh_scheme_2, R.color.colorPrimaryDark, R.color.refresh_scheme_1);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshing(true);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalContactAdapter(this, contacts);
        contactList.setAdapter(adapter);
        // The phone book is read once READ_CONTACTS is answered; refused, it reads as empty.
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> loadContacts());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending results so the handler does not update views after the activity is
        // destroyed, and lets the worker thread end.
        handler.removeMessages(1);
        executor.shutdown();
    }

    @Override
    public void onRefresh() {
        loadContacts();
    }
}
