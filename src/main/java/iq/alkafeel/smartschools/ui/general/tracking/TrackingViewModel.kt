/*
 * Exposes the bus driver's location as LiveData by polling TrackingRepository in a coroutine tied
 * to the ViewModel's lifetime. getMyBusLocation fetches once, pauses half a second, then fetches
 * about every two seconds, publishing each result or a built error response into a fresh
 * MediatorLiveData. testRoutes instead replays coordinates parsed from inline JSON on fixed
 * timers. Both loops end only when viewModelScope is cancelled.
 */
package iq.alkafeel.smartschools.ui.general.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import iq.alkafeel.smartschools.data.remote.response.MyDriverLocationResponse
import iq.alkafeel.smartschools.data.remote.response.ResponseStatus
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.repositories.TrackingRepository
import iq.alkafeel.smartschools.utils.Constant
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray

@HiltViewModel
class TrackingViewModel @Inject constructor(
    private val trackingRepository: TrackingRepository
): ViewModel() {


    /**
     * Each call starts its own polling coroutine and returns a new LiveData, so two calls run two
     * loops at once; callers should keep the returned instance.
     */
    fun getMyBusLocation(): LiveData<SingleResponse<MyDriverLocationResponse>> {
        val result = MediatorLiveData<SingleResponse<MyDriverLocationResponse>>()



        // Running on Main lets the loop assign result.value directly, since setValue must happen
        // on the main thread.
        viewModelScope.launch(Dispatchers.Main) {

            try {
                val response = trackingRepository.getMyBusLocation()
                // A response with status code NO_SEND is not published, so observers keep the
                // previous value.
                if (response.status.statusCode != Constant.StatusCode.NO_SEND) {
                    result.value = response
                }
                delay(500)
            } catch (throwable: Exception) {
                // Rethrowing cancellation lets clearing the ViewModel stop the coroutine instead
                // of the stop being swallowed as an ordinary error.
                if (throwable is CancellationException) {
                    throw throwable
                }

                // A failure on the first fetch is only logged, with no error response published,
                // and polling still continues.
                throwable.printStackTrace()
            }

            // Poll roughly every two seconds, counting the request time against the interval
            while (true) {
                val startTime = System.currentTimeMillis()
                try {
                    val response = trackingRepository.getMyBusLocation()
                    if (response.status.statusCode != Constant.StatusCode.NO_SEND)
                        result.value = response

                    // If a request takes 700 ms, the wait is 1300 ms, so fetches start about every
                    // 2000 ms. If a request takes 2500 ms, the remainder of -500 is clamped to 0,
                    // and the next fetch starts at once.
                    val duration = System.currentTimeMillis() - startTime
                    delay(maxOf(0, 2000 - duration))
                } catch (throwable: Exception) {
                    if (throwable is CancellationException) {
                        throw throwable
                    }

                    // The error response carries NO_ID for both status codes, the exception
                    // message, and a fixed Arabic message.
                    val errorResponse = SingleResponse<MyDriverLocationResponse>().apply {
                        status = ResponseStatus(
                            Constant.StatusCode.NO_ID,
                            Constant.StatusCode.NO_ID,
                            throwable.message,
                            "حصل خطأ في جلب بيانات السائق"
                        )
                    }
                    result.value = errorResponse

                    // The fixed wait after a failure keeps a failing repository from being retried
                    // in a tight loop. The stack trace is printed only after this delay, so a
                    // cancellation during the delay skips it.
                    delay(2000)
                    throwable.printStackTrace()
                }
            }
        }


        return result
    }


    /**
     * The parsed positions are replayed as OK responses, reading only lat and lng from each entry.
     */
    private fun testRoutes():MediatorLiveData<SingleResponse<MyDriverLocationResponse>>{
        val result = MediatorLiveData<SingleResponse<MyDriverLocationResponse>>()
        // A malformed JSON string would throw a JSONException here, before any coroutine starts.
        val positions = JSONArray("""[
             {
            "id": 9147,
            "lng": 44.02978,
            "lat": 32.59324,
            "course": 208,
            "time": "11min 12s",
            "speed": "20 kph",
            "date_time": "2022-11-24 04:00:17 PM",
            "distance": "1.46",
            "trip_status": "start"
        },
        {
            "id": 9148,
            "lng": 44.0334283,
            "lat": 32.6043916,
            "course": 20,
            "time": "2022-11-24 04:09:27 PM",
            "speed": "0 kph"
        },
        {
            "id": 9152,
            "lng": 44.033395,
            "lat": 32.6044733,
            "course": 11,
            "time": "2022-11-24 04:10:59 PM",
            "speed": "11 kph"
        },
        {
            "id": 9153,
            "lng": 44.033415,
            "lat": 32.6045466,
            "course": 26,
            "time": "2022-11-24 04:11:00 PM",
            "speed": "15 kph"
        },
        {
            "id": 9154,
            "lng": 44.03347,
            "lat": 32.6046266,
            "course": 38,
            "time": "2022-11-24 04:11:03 PM",
            "speed": "13 kph"
        },
        {
            "id": 9155,
            "lng": 44.0335133,
            "lat": 32.6046083,
            "course": 85,
            "time": "2022-11-24 04:11:04 PM",
            "speed": "13 kph"
        },
        {
            "id": 9156,
            "lng": 44.0336266,
            "lat": 32.6045783,
            "course": 101,
            "time": "2022-11-24 04:11:06 PM",
            "speed": "21 kph"
        },
        {
            "id": 9157,
            "lng": 44.0343799,
            "lat": 32.604475,
            "course": 96,
            "time": "2022-11-24 04:11:20 PM",
            "speed": "0 kph"
        },
        {
            "id": 9158,
            "lng": 44.0344183,
            "lat": 32.6044583,
            "course": 127,
            "time": "2022-11-24 04:11:23 PM",
            "speed": "6 kph"
        },
        {
            "id": 9159,
            "lng": 44.0344516,
            "lat": 32.60445,
            "course": 115,
            "time": "2022-11-24 04:11:24 PM",
            "speed": "8 kph"
        },
        {
            "id": 9160,
            "lng": 44.0347466,
            "lat": 32.6043916,
            "course": 109,
            "time": "2022-11-24 04:11:29 PM",
            "speed": "27 kph",
            "trip_status": "end",
            "date_time": "2022-11-24 04:11:29 PM",
            "distance": 0.028347856687767
        }
        ]""")

        // With no dispatcher given, the coroutine runs on viewModelScope's main dispatcher, so
        // setValue is called on the main thread.
        viewModelScope.launch {
            while (true) {
                val mPosition1 = MyDriverLocationResponse(
                    positions.getJSONObject(0).getDouble("lat"),
                    positions.getJSONObject(0).getDouble("lng")
                )

                val response1 = SingleResponse(ResponseStatus(Constant.StatusCode.OK,Constant.StatusCode.OK,"",""),mPosition1)
                result.setValue(response1)

                // The first point stays for 3000 ms, longer than the 2000 ms used for the other
                // points.
                delay(3000)

                // The loop starts at index 1 because index 0 was already published. With 11
                // entries, one cycle lasts 3000 + 10 × 2000 = 23000 ms before it restarts.
                for (i in 1 until positions.length()) {
                    val mPosition = MyDriverLocationResponse(
                        positions.getJSONObject(i).getDouble("lat"),
                        positions.getJSONObject(i).getDouble("lng")
                    )


                    val response = SingleResponse(ResponseStatus(Constant.StatusCode.OK,Constant.StatusCode.OK,"",""),mPosition)
                    result.setValue(response)
                    delay(2000)
                }
            }


        }

        return result
    }






}
