package com.zalrira.resultplaymatka;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ymrofficial.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import helper.ApiConfig;
import helper.ConnectionDetector;
import helper.CustomArrayRequest;
import helper.GameAdapter;
import helper.GameModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultDetails extends AppCompatActivity {
    GameAdapter gameAdapter;
    RecyclerView gameRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    boolean isConnected;
    SwipeRefreshLayout refreshLayout;
    TextView internetStatusView;
    List<GameModel> gameList = new ArrayList<>();
    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    boolean exitPending = false;
    public static int menuSelection;
    String userId;

    private void loadUserSession() {
        // Load user data from SharedPreferences
        SharedPreferences sahPref = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
        String uFullName = sahPref.getString("uFullName", "");
        String uUserName = sahPref.getString("uUserName", "");
        String uEmail = sahPref.getString("uEmail", "");
        String uMobile = sahPref.getString("uMobile", "");

        if (uFullName.equalsIgnoreCase("null")) {
            uFullName = "";
        }

        if (uUserName.equalsIgnoreCase("null")) {
            uUserName = "";
        }

        if (uEmail.equalsIgnoreCase("null")) {
            uEmail = "";
        }

        if (uMobile == null || uMobile.equalsIgnoreCase("null")) {
            uMobile = "";
        }

        if (uMobile.equalsIgnoreCase("9000000001") || uMobile.equalsIgnoreCase("9000000002")) {
            SharedPreferences appPrefs = getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
            SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
            appPrefsEditor.putString("app_action", "0");
            appPrefsEditor.apply();
        }

        blockTestAccountContains(uFullName);
        blockTestAccountExact(uFullName);

        blockTestAccountContains(uUserName);
        blockTestAccountExact(uUserName);

        blockTestAccountContains(uEmail);
        blockTestAccountExact(uEmail);
    }

    private void checkAppVersion(final int currentAppVersion) {
        StringRequest appVersionRequest = new StringRequest(
                Request.Method.POST,
                "https://demoapp.example/api/version.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            String appId = jsonObject.getString("appid");
                            if (appId.equalsIgnoreCase("demoapp")) {
                                String login = jsonObject.getString("login");
                                SharedPreferences appPrefs = getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
                                appPrefsEditor.putString("login", login);
                                appPrefsEditor.apply();

                                String versionType = jsonObject.getString("type").trim();
                                if (versionType.equals("1")) {
                                    int newVersion = Integer.parseInt(jsonObject.getString("version"));
                                    if (!String.valueOf(newVersion).equals("")) {
                                        if (newVersion > currentAppVersion) {
                                            String content = jsonObject.getString("content");
                                            String mandatory = jsonObject.getString("mandatory");
                                            String appUrl = jsonObject.getString("app_url");
                                            showUpdateDialog(content, mandatory, appUrl);
                                        } else {
                                            fetchUserDetails(userId);
                                        }
                                    }
                                } else if (versionType.equals("2")) {
                                    String startDate = jsonObject.getString("m_start");
                                    String endDate = jsonObject.getString("m_end");
                                    String maintenanceContent = jsonObject.getString("m_content");
                                    showMaintenancePopup(startDate, endDate, maintenanceContent);
                                } else {
                                    fetchUserDetails(userId);
                                }
                            }
                        } catch (JSONException e) {
                            fetchUserDetails(userId);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        fetchUserDetails(userId);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                return ApiConfig.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postData = new HashMap<>();
                postData.put("type", "viewall");
                return postData;
            }
        };

        Volley.newRequestQueue(this).add(appVersionRequest);
    }

    private String formatDate(String str_date) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aa");
        Date date = null;
        String str = str_date;
        try {
            date = inputFormat.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null) {
            str = outputFormat.format(date);
        }
        return str;
    }

    private void blockTestAccountContains(String uName) {
        if (uName.contains("john") || uName.contains("John") || uName.contains("johndoe") || uName.contains("Johndoe") || uName.contains("playstore") || uName.contains("Playstore") || uName.contains("playstorecnx") || uName.contains("Playstorecnx") || uName.contains("janeroe")) {
            SharedPreferences appPrefs =  getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
            SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
            appPrefsEditor.putString("app_action", "0");
            appPrefsEditor.apply();
        }
    }

    private void blockTestAccountExact(String uName) {
        if (uName.equalsIgnoreCase("john") || uName.equalsIgnoreCase("John") || uName.equalsIgnoreCase("johndoe") || uName.equalsIgnoreCase("Johndoe") || uName.equalsIgnoreCase("playstore") || uName.equalsIgnoreCase("Playstore") || uName.equalsIgnoreCase("playstorecnx") || uName.equalsIgnoreCase("Playstorecnx")) {
            SharedPreferences appPrefs =  getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
            SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
            appPrefsEditor.putString("app_action", "0");
            appPrefsEditor.apply();
        }
    }

    private void loadGameList() {
        TextView tv = findViewById(R.id.tvcontent);
        tv.setVisibility(View.GONE);
        gameRecyclerView.setVisibility(View.GONE);
        gameList = new ArrayList<>();
        gameAdapter = new GameAdapter(this, gameRecyclerView, (ArrayList<GameModel>) gameList);
        gameRecyclerView.setAdapter(gameAdapter);
        Request<JSONArray> gamesArrayRequest = new CustomArrayRequest(
                "https://demoapp.example/api/game_name.php",
                new Response.Listener<JSONArray>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(JSONArray response) {
                        gameRecyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                String gameId = jsonObject.getString("id");
                                String gameName = jsonObject.getString("name1");
                                String gameFromTime = jsonObject.getString("from_time");
                                String gameToTime = jsonObject.getString("to_time");
                                if (gameFromTime == null || gameFromTime.equalsIgnoreCase("null")) {
                                    gameFromTime = "";
                                }
                                if (gameToTime == null || gameToTime.equalsIgnoreCase("null")) {
                                    gameToTime = "";
                                }
                                String open_pana = jsonObject.getString("open_pana");
                                String open_digit = jsonObject.getString("open_digit");
                                String close_digit = jsonObject.getString("close_digit");
                                String close_pana = jsonObject.getString("close_pana");
                                StringBuilder resultText = new StringBuilder();
                                if ((open_pana.isEmpty() && open_digit.isEmpty() && close_digit.isEmpty() && close_pana.isEmpty()) || (open_pana.equalsIgnoreCase("null") && open_digit.equalsIgnoreCase("null") && close_digit.equalsIgnoreCase("null") && close_pana.equalsIgnoreCase("null"))) {
                                    resultText = new StringBuilder("***-**-***");
                                } else {
                                    if (close_digit.isEmpty() && close_pana.isEmpty()) {
                                        if (open_pana.equalsIgnoreCase("null") || open_pana.isEmpty()) {
                                            open_pana = "***";
                                        }
                                        if (open_digit == null || open_digit.equalsIgnoreCase("null") || open_digit.isEmpty()) {
                                            open_digit = "*";
                                        }
                                        resultText.append(open_pana).append("-").append(open_digit).append("*-").append("***");
                                    } else {
                                        if (open_pana.equalsIgnoreCase("null") || open_pana.isEmpty()) {
                                            open_pana = "***";
                                        }
                                        if (open_digit == null || open_digit.equalsIgnoreCase("null") || open_digit.isEmpty()) {
                                            open_digit = "*";
                                        }
                                        if (close_digit.equalsIgnoreCase("null") || close_digit.isEmpty()) {
                                            close_digit = "*";
                                        }
                                        if (close_pana == null || close_pana.equalsIgnoreCase("null") || close_pana.isEmpty()) {
                                            close_pana = "***";
                                        }
                                        resultText.append(open_pana).append("-").append(open_digit).append(close_digit).append("-").append(close_pana);
                                    }
                                }
                                String game_type = "";
                                String force_close = jsonObject.getString("force_close");
                                gameList.add(new GameModel(gameId, gameName, game_type, gameFromTime, gameToTime, resultText.toString(), force_close));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        gameRecyclerView.setVisibility(View.VISIBLE);
                        gameAdapter = new GameAdapter(ResultDetails.this, gameRecyclerView, (ArrayList<GameModel>) gameList);
                        gameRecyclerView.setAdapter(gameAdapter);
                        refreshLayout.setRefreshing(false);
                        TextView tv = findViewById(R.id.tvcontent);
                        tv.setVisibility(View.VISIBLE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        refreshLayout.setRefreshing(false);
                        gameRecyclerView.setVisibility(View.GONE);
                    }
                });

        gamesArrayRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        Volley.newRequestQueue(ResultDetails.this).add(gamesArrayRequest);
    }

    private void setupNavigation() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.abount) {
                    drawerLayout.closeDrawers();
                    startActivity(new Intent(ResultDetails.this, About.class));
                } else if (item.getItemId() == R.id.share) {
                    drawerLayout.closeDrawers();
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "Recommend you this application :\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Sharing via"));
                } else if (item.getItemId() == R.id.rate) {
                    drawerLayout.closeDrawers();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                } else if (item.getItemId() == R.id.logout) {
                    drawerLayout.closeDrawers();
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ResultDetails.this, R.style.AppCompatAlertDialogStyle);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage("Are you sure you want to logout?");
                    dialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    SharedPreferences sahPref = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor sahPrefed = sahPref.edit();
                                    sahPrefed.clear();
                                    sahPrefed.apply();

                                    SharedPreferences orgDetails = getSharedPreferences("orgDetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor orgDetailsediter = orgDetails.edit();
                                    orgDetailsediter.clear();
                                    orgDetailsediter.apply();

                                    SharedPreferences appPrefs = getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
                                    appPrefsEditor.clear();
                                    appPrefsEditor.apply();

                                    finish();
                                    startActivity(new Intent(getBaseContext(), Launcher.class));
                                }
                            });
                    dialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    androidx.appcompat.app.AlertDialog alert = dialogBuilder.create();
                    alert.show();
                } else {
                    menuSelection = 0;
                }
                return true;
            }
        });

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.pro_openDrawer, R.string.pro_closeDrawer) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        navigationView.setItemIconTintList(null);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    private void checkAppVersionFromPackage() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentAppVersion = packageInfo.versionCode;
            checkAppVersion(currentAppVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkCustomerStatus(final String uid) {
        Request<String> customerDetails = new StringRequest(
                Request.Method.POST,
                "https://demoapp.example/api/customer.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error") && jsonObject.getString("error").equals("true")) {
                                SharedPreferences sahPref = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
                                SharedPreferences.Editor sahPrefed = sahPref.edit();
                                sahPrefed.clear();
                                sahPrefed.apply();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return ApiConfig.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "user_details");
                params.put("id", uid);
                return params;
            }
        };

        customerDetails.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 5000000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        Volley.newRequestQueue(getBaseContext()).add(customerDetails);
    }

    public void showUpdateDialog(String content, String mandatory, String url) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle("Update Available")
                .setMessage(content)
                .setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri webPage = Uri.parse(url);
                        Intent updateIntent = new Intent(Intent.ACTION_VIEW, webPage);
                        startActivity(updateIntent);
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mandatory.equals("1")) {
                            ExitActivity.exitApplication(ResultDetails.this);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void showMaintenancePopup(String startDate, String endDate, String maintenanceContent) {
        final PopupWindow popupWindow = new PopupWindow(ResultDetails.this);
        View layout = View.inflate(ResultDetails.this, R.layout.kkkkkkk06, null);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.setBackgroundDrawable(new ColorDrawable(getColor(R.color.transparent)));
        }

        TextView startDateView = layout.findViewById(R.id.m_s_date);
        TextView endDateView = layout.findViewById(R.id.m_e_date);
        TextView contentView = layout.findViewById(R.id.m_content);

        startDateView.setText(formatDate(startDate));
        endDateView.setText(formatDate(endDate));
        contentView.setText(maintenanceContent);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ExitActivity.exitApplication(ResultDetails.this);
            }
        });
    }

    public void fetchUserDetails(final String uid) {
        Request<JSONArray> customerDetails = new CustomArrayRequest(
                "https://demoapp.example/api/customer.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Stop refreshing when data is received
                        refreshLayout.setRefreshing(false);
                        try {
                            JSONObject jsonObject = response.getJSONObject(0);

                            String id = jsonObject.getString("id");
                            String fullName = jsonObject.getString("fullname");
                            String uidai = jsonObject.getString("uidai");
                            String username = jsonObject.getString("username");
                            String mobile = jsonObject.getString("mobile");
                            String email = jsonObject.getString("email");
                            String cref_code = jsonObject.getString("cref_code");
                            String photo = jsonObject.getString("photo");
                            String dob = jsonObject.getString("dob");
                            String facebook = jsonObject.getString("facebook");
                            String address = jsonObject.getString("address");
                            String trash = jsonObject.getString("trash");
                            String upi_id = jsonObject.getString("paytm");
                            String phonepe = jsonObject.getString("phonepe");
                            String googlepay = jsonObject.getString("googlepay");
                            String bank_details = jsonObject.getString("bank_details");

                            SharedPreferences sahPref = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
                            SharedPreferences.Editor sahPrefed = sahPref.edit();
                            sahPrefed.putString("uFullName", fullName);
                            sahPrefed.putString("uUserName", username);
                            sahPrefed.putString("uMobile", mobile);
                            sahPrefed.putString("uEmail", email);
                            sahPrefed.putString("uPaytm", upi_id);
                            sahPrefed.putString("uPhonepe", phonepe);
                            sahPrefed.putString("uGooglePe", googlepay);
                            sahPrefed.putString("uBank", bank_details);
                            sahPrefed.apply();

                            if (!trash.equals("null") || !trash.equalsIgnoreCase("null")) {
                                SharedPreferences preferences = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.apply();
                            }

                            if (jsonObject.has("suspend")) {
                                String suspend = jsonObject.getString("suspend");
                                if (!suspend.equals("0")) {
                                    SharedPreferences preferences = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.clear();
                                    editor.apply();
                                }
                            }

                            if (jsonObject.has("betting")) {
                                String betting = jsonObject.getString("betting");

                                if (betting.equalsIgnoreCase("0")) {
                                    SharedPreferences appPrefs = getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
                                    appPrefsEditor.putString("app_action", "0");
                                    appPrefsEditor.apply();
                                }
                            }

                            loadUserSession();
                        } catch (JSONException e) {
                            checkCustomerStatus(uid);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        checkCustomerStatus(uid);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "user_details");
                params.put("id", uid);
                return params;
            }
        };

        customerDetails.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 500000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 500000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        Volley.newRequestQueue(this).add(customerDetails);
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            finishAffinity();
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Press Back Again to Exit from " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kkkkkkk05);
        FirebaseMessaging.getInstance().subscribeToTopic("demoapp");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences sahPref = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
        userId = sahPref.getString("uId", "");
        String uFullName = sahPref.getString("uFullName", "");
        String uMobile = sahPref.getString("uMobile", "");

        TextView textView = findViewById(R.id.tvdetails);
        textView.setVisibility(View.GONE);
        if (!uFullName.isEmpty()) {
            textView.setText("Dear " + uFullName + ", Welcome to " + getString(R.string.app_name) + ".");
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
         refreshLayout = findViewById(R.id.sllayout);
        refreshLayout.setColorSchemeColors(
                Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.CYAN);

        internetStatusView = findViewById(R.id.tvinternet);
        gameList = new ArrayList<>();
        gameRecyclerView = findViewById(R.id.home_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        gameRecyclerView.setLayoutManager(layoutManager);
        gameRecyclerView.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isConnected = ConnectionDetector.isNetworkAvailable(getBaseContext());
                if (!isConnected) {
                    internetStatusView.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    internetStatusView.setVisibility(View.GONE);
                    checkAppVersionFromPackage();
                    loadGameList();
                }
            }
        });
        isConnected = ConnectionDetector.isNetworkAvailable(getBaseContext());
        if (!isConnected) {
            internetStatusView.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setRefreshing(false);
            internetStatusView.setVisibility(View.GONE);
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    checkAppVersionFromPackage();
                    loadGameList();
                }
            });
        }

        setupNavigation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kkkkkkk7991, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "Recommend you this application :\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Sharing via"));
        }

        if (item.getItemId() == R.id.rate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        if (item.getItemId() == R.id.abount) {
            startActivity(new Intent(ResultDetails.this, About.class));
        }

        if (item.getItemId() == R.id.logout) {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage("Are you sure you want to logout?");
            dialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SharedPreferences sahPref = getSharedPreferences("teraSession", Context.MODE_PRIVATE);
                            SharedPreferences.Editor sahPrefed = sahPref.edit();
                            sahPrefed.clear();
                            sahPrefed.apply();

                            SharedPreferences orgDetails = getSharedPreferences("orgDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor orgDetailsediter = orgDetails.edit();
                            orgDetailsediter.clear();
                            orgDetailsediter.apply();

                            SharedPreferences appPrefs = getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
                            appPrefsEditor.clear();
                            appPrefsEditor.apply();

                            finish();
                            startActivity(new Intent(getBaseContext(), Launcher.class));
                        }
                    });
            dialogBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = dialogBuilder.create();
            alert.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
