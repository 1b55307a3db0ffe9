/*
 * Shows the app's stored version and, when the stored latest version number is higher, lets the
 * user download and install an update. onCreate compares the two preference strings as floats to
 * enable or grey out the update button, and onClick routes that button to showUpdateDialog.
 * Confirming the dialog downloads the APK while a spinner kept in pd shows progress. The download
 * callback then passes the result through hasSameSignature, and only a file that passes goes on to
 * installApk and the system installer.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.draledor.yxpay.utils.FileUtils;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;

/**
 * 关于易享
 *
 */
public class AboutYXActivity extends Activity implements View.OnClickListener{

	TextView aboutVersionTV;
	Button aboutXYBackBnt;
	Button AboutUpdateBnt;
	String app_url;
    private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_yx);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		aboutVersionTV = (TextView) findViewById(R.id.aboutVersionTV);

	 	// Shows the stored versioncode preference, or "0" when none has been saved, after the "v:
	 	// " prefix.
	 	aboutVersionTV.setText("v: "+ PrefUtils.getString(this,"versioncode", "0"));

		

		aboutXYBackBnt = (Button) findViewById(R.id.aboutXYBackBnt);
		aboutXYBackBnt.setOnClickListener(this);

		AboutUpdateBnt = (Button) findViewById(R.id.AboutUpdateBnt);
		AboutUpdateBnt.setOnClickListener(this);
		// Both preferences are parsed as floats, so with versioncode "2.0" and version_num "2.1"
		// the button is enabled. Equal values, or a missing version_num (default "0"), take the
		// else branch. A stored value that is not a number makes parseFloat throw
		// NumberFormatException here.
		if (Float.parseFloat(PrefUtils.getString(this,"versioncode", "0")) < Float.parseFloat(PrefUtils.getString(this,"version_num", "0"))) {
		    AboutUpdateBnt.setText(" 更新到最新版  ");
		    AboutUpdateBnt.setEnabled(true);
		}else{
			AboutUpdateBnt.setText(" 已是最新版本  ");
		    AboutUpdateBnt.setBackgroundColor(Color.GRAY);
			AboutUpdateBnt.setEnabled(false);
		}
		
	}
	@Override
    public void onClick(View v) {
    	// Dispatch is by view identity, so clicks from any other view do nothing.
    	if (v.equals(AboutUpdateBnt)) {
			showUpdateDialog();
		}else if (v.equals(aboutXYBackBnt)) {
			finish();

		}
    }
	protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("应用升级");
        builder.setMessage("存在新版本是否更新");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	//下载apk
            	if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					 Toast.makeText(AboutYXActivity.this, "sd卡不可用",Toast.LENGTH_SHORT).show();
					 return;
				}
                app_url = PrefUtils.getString(AboutYXActivity.this,"app_url", "");
            	 String apkurl = "http://"+app_url;
            	 Toast.makeText(AboutYXActivity.this, apkurl,Toast.LENGTH_SHORT).show();
                 // Assigned to the field so the download callbacks below can update and dismiss
                 // this same dialog.
                 pd = new ProgressDialog(AboutYXActivity.this,ProgressDialog.THEME_TRADITIONAL);
                 pd.setTitle("升级操作");
                 pd.setMessage("正在下载...");
                 pd.setCanceledOnTouchOutside(false);
                 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                 pd.show();
                  
                 //删除之前下载的文件
                 FileUtils.delFile("YiXianPay3.apk");
                 //保存文件的路径
                 String targetpath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"YiXianPay3.apk";
                 HttpUtils http = new HttpUtils();
                 // With the rename flag set, the finished file may not sit at targetpath, so
                 // onSuccess works from responseInfo.result instead.
                 http.download(apkurl, 
                		 		targetpath,
                		 		true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
                                true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
                              new RequestCallBack<File>() {
                                  
                                  @Override
                                  public void onStart() {
                                  }
                                  
                                  @Override
                                  public void onLoading(long total, long current,
                                          boolean isUploading) {
                                      // Shows raw byte counts, e.g. 512/2048 after a quarter of a
                                      // 2048-byte file.
                                      pd.setMessage(current+"/"+total);
                                  }
                                  
                                  @Override
                                  public void onSuccess(ResponseInfo<File> responseInfo) {
                                      //下载完成,需要关闭对话框,并且安装apk文件
                                      File file = responseInfo.result;
                                      pd.dismiss();
                                      // The APK is installed only when it parses, names this same
                                      // package and carries signatures equal to the installed
                                      // app's. Otherwise the user sees the download-failed toast.
                                      if (hasSameSignature(file)) {
                                          installApk(file);
                                      } else {
                                          Toast.makeText(AboutYXActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                      }
                                      
                                  }
                                  
                                  @Override
                                  public void onFailure(HttpException error, String msg) {
                                      // The dialog is not dismissed on failure; it stays open with
                                      // the failure text in place of the progress.
                                      pd.setMessage("下载失败");
                                  }
                              });

            }

           
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                
            }
        });
        builder.create().show();
    }
    
    /**
     * Returns false for a null file or an archive the package manager cannot parse. It also
     * returns false for an archive with no signatures or a different package name, and when this
     * app's own package info is not found. Arrays.equals compares element by element, so both
     * signature arrays must match in length and order.
     */
    private boolean hasSameSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void installApk(File file ) {
       
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package-archive MIME type routes this view intent to the system package installer,
        // which receives a file: URI for the downloaded APK.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
