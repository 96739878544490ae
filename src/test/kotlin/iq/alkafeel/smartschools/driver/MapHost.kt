// Stand-in for the host's Google Maps (Play services' maps module, absent here): handed to the maps library (play-services-maps 18.0.2) where it caches the module, so SupportMapFragment calls the app back with a map; it records what the app draws and feeds the map's events.
package iq.alkafeel.smartschools.driver

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object MapHost {
    /** A marker the app put on a map: where, its title, its colour (hue) and tag. */
    class Pin(o: MarkerOptions) {
        var position: LatLng = o.position
        val title: String? = o.title
        var hue: Any? = hue(o.icon)
        var tag: Any? = null
        // Marker's delegate, by the library's names: zzi/zzu position, zzs icon, zzh/zzx tag, zzl title.
        val marker: zzx = proxy(zzx::class.java) { m, a ->
            when (m.name) {
                "zzi" -> position
                "zzu" -> { position = a[0] as LatLng; null }
                "zzs" -> { hue = ObjectWrapper.unwrap(a[0] as IObjectWrapper); null }
                "zzx" -> { tag = ObjectWrapper.unwrap(a[0] as IObjectWrapper); null }
                "zzh" -> ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, tag)
                "zzl" -> title
                "zzC" -> a[0] === marker
                else -> null
            }
        }
    }

    class Map {
        val pins = ArrayList<Pin>()
        var camera: LatLng? = null
        var zoom = 0f
        var myLocationEnabled = false
        var view: FrameLayout? = null
        private val listeners = HashMap<String, Pair<Class<*>, Any?>>()
        val delegate: IGoogleMapDelegate = proxy(IGoogleMapDelegate::class.java) { m, a ->
            when {
                m.name == "addMarker" -> Pin(a[0] as MarkerOptions).also { pins += it }.marker
                m.name == "moveCamera" || m.name.startsWith("animateCamera") -> {
                    val u = ObjectWrapper.unwrap(a[0] as IObjectWrapper) as List<*>
                    camera = u[0] as LatLng; (u.getOrNull(1) as Float?)?.let { zoom = it }; null
                }
                m.name == "getCameraPosition" -> CameraPosition(camera ?: LatLng(0.0, 0.0), zoom, 0f, 0f)
                m.name == "setMyLocationEnabled" -> { myLocationEnabled = a[0] as Boolean; null }
                m.name == "isMyLocationEnabled" -> myLocationEnabled
                m.name.startsWith("setOn") -> { listeners[m.name] = m.parameterTypes[0] to a[0]; null }
                else -> null
            }
        }

        /** The user taps [pin]; returns what the app's listener answered. */
        fun tap(pin: Pin) = fire("setOnMarkerClickListener", pin.marker)

        /** The map's my-location layer reports a new fix, as the host does while it follows the device. */
        fun myLocationChanged(lat: Double, lng: Double) =
            fire("setOnMyLocationChangeListener", ObjectWrapper.wrap(Location("").apply { latitude = lat; longitude = lng }))

        /** The user taps the map at [lat], [lng]. */
        fun click(lat: Double, lng: Double) = fire("setOnMapClickListener", LatLng(lat, lng))

        private fun fire(name: String, arg: Any): Any? {
            val (type, l) = listeners[name] ?: error("the app set no $name")
            return type.declaredMethods.single().invoke(l, arg)
        }

        fun pinAt(lat: Double, lng: Double) = pins.single { it.position.latitude == lat && it.position.longitude == lng }
    }

    val maps = ArrayList<Map>()

    /** The map on screen now. */
    val shown: Map get() = maps.last { it.view?.isShown == true }

    private val main = Handler(Looper.getMainLooper())

    private val fragmentDelegate: () -> IMapFragmentDelegate = {
        val map = Map().also { maps += it }
        proxy(IMapFragmentDelegate::class.java) { m, a ->
            when (m.name) {
                "onCreateView" -> ObjectWrapper.wrap(FrameLayout((ObjectWrapper.unwrap(a[0] as IObjectWrapper) as LayoutInflater).context).also { map.view = it })
                "getMap" -> map.delegate
                "isReady" -> true
                "getMapAsync" -> { main.post { (a[0] as zzar).zzb(map.delegate) }; null }
                else -> null
            }
        }
    }
    private val cameras = proxy(ICameraUpdateFactoryDelegate::class.java) { _, a -> ObjectWrapper.wrap(a?.toList() ?: emptyList<Any>()) }
    private val icons = proxy(zzi::class.java) { _, a -> ObjectWrapper.wrap(a?.firstOrNull() ?: BitmapDescriptorFactory.HUE_RED) }
    private val module = proxy(zzf::class.java) { m, _ ->
        when (m.name) { "zze" -> cameras; "zzj" -> icons; "zzf" -> fragmentDelegate(); else -> null }
    }

    /** Puts the stand-in where the library looks for the maps module; call before the screen opens. */
    fun install() {
        maps.clear()
        val cache = Class.forName("com.google.android.gms.maps.internal.zzca").declaredFields.single { it.type == zzf::class.java }
        cache.isAccessible = true
        cache.set(null, module)
        CameraUpdateFactory.zza(cameras)
        BitmapDescriptorFactory.zza(icons)
    }

    private fun hue(icon: BitmapDescriptor?): Any? = icon?.let { ObjectWrapper.unwrap(it.zza()) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, handle: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, a ->
            when (m.name) {
                "equals" -> self === a[0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> "stand-in ${type.simpleName}"
                else -> handle(m, a ?: emptyArray()) ?: when (m.returnType) {
                    java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Float.TYPE -> 0f; java.lang.Double.TYPE -> 0.0
                    java.lang.Long.TYPE -> 0L; else -> null
                }
            }
        } as T
}
