package iq.alkafeel.smartschools.ui.general.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.utils.AccountUtils
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.toast.Toasty

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class LockActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var txt0: AppCompatTextView
    private lateinit var txt1: AppCompatTextView
    private lateinit var txt2: AppCompatTextView
    private lateinit var txt3: AppCompatTextView
    private lateinit var txt4: AppCompatTextView
    private lateinit var txt5: AppCompatTextView
    private lateinit var txt6: AppCompatTextView
    private lateinit var txt7: AppCompatTextView
    private lateinit var txt8: AppCompatTextView
    private lateinit var txt9: AppCompatTextView
    private lateinit var fingerprint: View
    private lateinit var txtEnteredPassword: AppCompatTextView
    private lateinit var delete: View


    override fun onCreate(savedInstanceState: Bundle?) {

        installSplashScreen()
        super.onCreate(savedInstanceState)

            if(intent!=null){
                CrashUtils.crashlyticsLog("LockActivity ac=${intent.action}")
            }
            CrashUtils.crashlyticsLog("LockActivity isLocked=${Settings.get(this).isLock}")
        if(!Settings.get(this).isLock){

            Log.d("ALkafeel logger "
                , intent.getIntExtra("fromNotification",0).toString())

            val intent = Intent()
            intent.putExtra("someKey", "dumbValue") // add some dumb values
            // redirect to active home screen
            if(this.intent.getIntExtra("fromNotification",0)==1) {

                intent.putExtras(this.intent)
                intent.putExtra("fLk","0")
                // get destination app from intent extras
                val destinationApp = this.intent.getIntExtra("desApp",0)

                CrashUtils.crashlyticsLog("LockActivity destinationApp=$destinationApp")
                // check app type from destination app extra
                // else user last session from db
                if(destinationApp > 0){
                    Log.d("ALkafeel logger ", "1")
                    intent.setClass(this
                      , AccountUtils.getTypeActivity(Constant.PersonType.fromValue(destinationApp)))
                }else{
                    Log.d("ALkafeel logger ", "2")
                    val session = Session.loadLastSession()
                        ?:Session.loadAnySession()
                        ?:return finish() // if session not found; finish app to avoid crash

                    CrashUtils.crashlyticsLog("LockActivity pi=${session.person.id}")
                    intent.putExtra("personId",session.person.id)
                    intent.setClass(this
                        , AccountUtils.getTypeActivity(session.person.type))
                }
            }
            else{
                Log.d("ALkafeel logger ", "3")
                intent.setClass(this,SplashActivity::class.java)
            }
            startActivity(intent)
            finish()
            return
        }

        setContentView(R.layout.gl_activity_lock)

        txt0 = findViewById(R.id.txt_0)
        txt1 = findViewById(R.id.txt_1)
        txt2 = findViewById(R.id.txt_2)
        txt3 = findViewById(R.id.txt_3)
        txt4 = findViewById(R.id.txt_4)
        txt5 = findViewById(R.id.txt_5)
        txt6 = findViewById(R.id.txt_6)
        txt7 = findViewById(R.id.txt_7)
        txt8 = findViewById(R.id.txt_8)
        txt9 = findViewById(R.id.txt_9)
        fingerprint = findViewById(R.id.fingerprint)
        txtEnteredPassword = findViewById(R.id.txt_entered_password)
        delete = findViewById(R.id.delete)

        txt0.setOnClickListener(this)
        txt1.setOnClickListener(this)
        txt2.setOnClickListener(this)
        txt3.setOnClickListener(this)
        txt4.setOnClickListener(this)
        txt5.setOnClickListener(this)
        txt6.setOnClickListener(this)
        txt7.setOnClickListener(this)
        txt8.setOnClickListener(this)
        txt9.setOnClickListener(this)
        txt0.setOnClickListener(this)
        delete.setOnClickListener(this)
        fingerprint.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()

        if (SchoolsApp.lockScreenDate != null && SchoolsApp.lockScreenDate!!.until(
                LocalDateTime.now(),
                ChronoUnit.MINUTES
            ) < 5
        ) {   // unlocked within the last 5 minutes
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("someKey", "dumbValue") // add some dumb values
            // redirect to active home screen
            if(this.intent.getIntExtra("fromNotification",0)==1) {
                intent.putExtras(this.intent)
                intent.putExtra("fLk","0")
                // get destination app from intent extras
                val destinationApp = this.intent.getIntExtra("desApp",0)

                // check app type from destination app extra
                // else user last session from db
                if(destinationApp > 0)
                    intent.setClass(this
                        , AccountUtils.getTypeActivity(Constant.PersonType.fromValue(destinationApp)))
                else {
                    val session = Session.loadLastSession()
                        ?:Session.loadAnySession()
                        ?:return finish() // if session not found; finish app to avoid crash

                    intent.putExtra("personId",session.person.id)
                    intent.setClass(this
                        , AccountUtils.getTypeActivity(session.person.type))
                }
            }
            startActivity(intent)
            finish()
        } else {
            SchoolsApp.lockScreenDate = null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_0 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "0")
            R.id.txt_1 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "1")
            R.id.txt_2 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "2")
            R.id.txt_3 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "3")
            R.id.txt_4 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "4")
            R.id.txt_5 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "5")
            R.id.txt_6 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "6")
            R.id.txt_7 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "7")
            R.id.txt_8 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "8")
            R.id.txt_9 -> txtEnteredPassword.setText(txtEnteredPassword.text.toString() + "9")
            R.id.delete -> {
                val text = txtEnteredPassword.text
                txtEnteredPassword.setText(text.dropLast(1))
            }

            R.id.fingerprint -> {
                finish()
            }
        }

        if (txtEnteredPassword.text.length == Settings.get(this).lockPass.length) {
            if (txtEnteredPassword.text != null) {
                if (txtEnteredPassword.text.toString() == Settings.get(this).lockPass) {
                    if (SchoolsApp.lockScreenDate == null)
                        SchoolsApp.lockScreenDate = LocalDateTime.now()

                    val intent = Intent(this, SplashActivity::class.java)
                    intent.putExtra("someKey", "dumbValue") // add some dumb values
                    // redirect to active home screen
                    if(this.intent.getIntExtra("fromNotification",0)==1) {
                        intent.putExtras(this.intent)
                        intent.putExtra("fLk","0")
                        
                        // get destination app from intent extras
                        val destinationApp = this.intent.getIntExtra("desApp",0)

                        // check app type from destination app extra
                        // else user last session from db
                        if(destinationApp > 0)
                            intent.setClass(this
                                , AccountUtils.getTypeActivity(Constant.PersonType.fromValue(destinationApp)))
                        else {
                            val session = Session.loadLastSession()
                                ?:Session.loadAnySession()
                                ?:return finish() // if session not found; finish app to avoid crash

                            intent.putExtra("personId",session.person.id)
                            intent.setClass(this
                                , AccountUtils.getTypeActivity(session.person.type))
                        }
                    }

                    startActivity(intent)
                    finish()
                    return
                }
            }
            Toasty.error(this, "الرمز خطأ").show()
        }
    }
}
