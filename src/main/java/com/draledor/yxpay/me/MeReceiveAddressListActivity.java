/*
 * Lists the stored addresses from the local xUtils database and lets the user add, delete or pick
 * one. getAddressModelList loads every AddressModel and also sets the shared dbUtils field, which
 * the delete handler later uses. The adapter reads the modelArrayList field on each call, so
 * onCreate, onActivityResult and the delete handler all reload by swapping that field and calling
 * notifyDataSetChanged. Tapping a row returns its name, phone and address to the caller with
 * result code 1008 and closes the screen.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draledor.yxpay.R;
import com.draledor.yxpay.model.AddressModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

public class MeReceiveAddressListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
    Button meReceiveAddressListBackBnt;
    Button MeCreateAddrBnt;//创建地址的按钮
    /**
     * Starts empty, so a failed first load leaves an empty list; the reload steps replace this
     * reference rather than editing the list in place.
     */
    ArrayList<AddressModel> modelArrayList = new ArrayList<>();//地址列表

    ListView MeReceiveAddrListV;

    DbUtils dbUtils;//数据库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_receive_address_list);
        meReceiveAddressListBackBnt = (Button)findViewById(R.id.meReceiveAddressListBackBnt);
        meReceiveAddressListBackBnt.setOnClickListener(this);

        MeCreateAddrBnt = (Button)findViewById(R.id.MeCreateAddrBnt);
        MeCreateAddrBnt.setOnClickListener(this);

        // The adapter is built before the load but is only attached to the ListView below, after
        // modelArrayList holds the loaded rows.
        addrAdpter = new AddrAdpter();
        ArrayList<AddressModel> modelArrayList1 = getAddressModelList();
        // A null result means the query threw, so the earlier list is kept; an empty result gets
        // one model from getTestModel2, so the list then shows one row.
        if (modelArrayList1 != null){
            modelArrayList = modelArrayList1;
            if (modelArrayList1.size() <1){
                modelArrayList.add(AddressModel.getTestModel2());
            }
        }

        MeReceiveAddrListV = (ListView)findViewById(R.id.MeReceiveAddrList);
        MeReceiveAddrListV.setAdapter(addrAdpter);
        MeReceiveAddrListV.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(meReceiveAddressListBackBnt)){
            finish();
        }else if (MeCreateAddrBnt.equals(view)){
            Intent intent = new Intent(MeReceiveAddressListActivity.this,MeCreateAddrActivity.class);
            // Request code 1009 is passed, but onActivityResult checks only the result code.
            startActivityForResult(intent,1009);        //想要返回值，就是要加上intent和requesetcodes
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { //在修改过之后执行的方法
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen finishing with result code 1010 triggers a reload with the same null and
        // empty rules as onCreate, then a redraw.
        if (resultCode == 1010){
            ArrayList<AddressModel> modelArrayList1 = getAddressModelList();
            if (modelArrayList1 != null){
                modelArrayList = modelArrayList1;
                if (modelArrayList1.size() <1){
                    modelArrayList.add(AddressModel.getTestModel2());
                }
            }
            addrAdpter.notifyDataSetChanged();

        }

    }

    AddrAdpter addrAdpter;
    class AddrAdpter extends BaseAdapter{

        @Override
        public int getCount() {
            return modelArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            //获取对应的操作的item上的数据模型
            AddressModel addressModel = modelArrayList.get(position);
            // A recycled row view is reused as is; every text, image and the delete listener below
            // are set again, so no value from its earlier position remains.
            if (view == null) {
                view = LinearLayout.inflate(MeReceiveAddressListActivity.this, R.layout.item_list_addr, null);
            }

            TextView addrItemNameTV = (TextView) view.findViewById(R.id.addrItemName);
            TextView addrItemPhoneNumTV = (TextView) view.findViewById(R.id.addrItemPhoneNum);
            TextView addrItemIsDefultBooleanTV = (TextView) view.findViewById(R.id.addrItemIsDefultBoolean);
            ImageView addrisDefultImageV = (ImageView) view.findViewById(R.id.addrisDefultImageV);
            TextView addrStringTV = (TextView) view.findViewById(R.id.addrStringTV);

            addrItemNameTV.setText(addressModel.getNameString());
            addrItemPhoneNumTV.setText(addressModel.getPhoneNum());
            addrStringTV.setText(addressModel.getAddrString());
            // Default rows get a blue label background and the selected image, others a white
            // background and the unselected image.
            if (addressModel.getIsDefultBoolean()) {
                addrItemIsDefultBooleanTV.setBackgroundColor(Color.parseColor("#4282ef"));
                addrisDefultImageV.setBackgroundResource(R.drawable.xuanzhongyes);
            } else {
                addrItemIsDefultBooleanTV.setBackgroundColor(Color.parseColor("#ffffff"));
                addrisDefultImageV.setBackgroundResource(R.drawable.xuanzhongno);
            }

            final Button addrisDefultBooleanBnt = (Button) view.findViewById(R.id.addrisDefultBooleanBnt);//设置此为默认地址的按钮

            final Button addrEditBnt = (Button) view.findViewById(R.id.addrEditBnt);//编辑地址的按钮

            Button addrDeleteBnt = (Button) view.findViewById(R.id.addrDeleteBnt);//删除地址的按钮
            // A new listener is set on each bind, replacing the one from the row's previous
            // position, so the captured position matches the row shown.
            addrDeleteBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(MeReceiveAddressListActivity.this, "点了删除" + position, Toast.LENGTH_LONG).show();
                    try {
                                // Deletes by the id of the model at the captured position; dbUtils
                                // is already set because onCreate called getAddressModelList. A
                                // failed delete is only printed, and the reload below still runs.
                                dbUtils.deleteById(AddressModel.class, modelArrayList.get(position).id);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    ArrayList<AddressModel> modelArrayList1 = getAddressModelList();//先刷新后台的list
                    if (modelArrayList1 != null){
                        modelArrayList = modelArrayList1;
                        if (modelArrayList1.size() <1){
                            modelArrayList.add(AddressModel.getTestModel2());
                        }
                    }
                    addrAdpter.notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {  //选中，并返回修改的值

            AddressModel Addressmodel = modelArrayList.get(i);

            Intent intent = new Intent();
            Bundle bundle =new Bundle();
            bundle.putString("nameString",Addressmodel.getNameString());
            bundle.putString("phoneNum",Addressmodel.getPhoneNum());
            bundle.putString("addrString",Addressmodel.getAddrString());
            intent.putExtra("bundle",bundle);
            // The three strings travel inside a Bundle stored under the extra key bundle, so the
            // caller must read that Bundle first.
            setResult(1008,intent);//以返回码1008返回所选地址
            finish();

    }

    public AddressModel getAddressModel(String name){       //备用：根据名字查找
    // Returns the first row whose nameString equals name, or null when none matches or the query
    // throws.
    dbUtils = DbUtils.create(this);
    AddressModel addrA = null;
    try {
        addrA = dbUtils.findFirst(Selector.from(AddressModel.class).where("nameString", "=", name));
    } catch (DbException e) {
        e.printStackTrace();
    }
    return addrA;
}

    public ArrayList<AddressModel> getAddressModelList(){
        // Each call opens a fresh DbUtils and stores it in the field, so the last load decides
        // which instance the delete handler uses.
        dbUtils = DbUtils.create(this);
        ArrayList<AddressModel> modelList = null;
        try {
            modelList = (ArrayList<AddressModel>) dbUtils.findAll(AddressModel.class);//也可传入Selector加条件
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Stays null when findAll throws, which callers take as a sign to keep the old list.
        return modelList;
    }


}
