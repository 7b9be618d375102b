/*
 * Shows a 2D map with one draggable marker in one of two modes. In pick mode the user places the
 * marker and sends it back as the activity result. In view mode the intent supplies a target
 * address and coordinates, and a button opens navigation to them. In pick mode the map drives the
 * location client through activate and deactivate, and the first good fix moves the marker. Taps
 * and drag ends start reverse geocoding, whose address becomes the marker snippet.
 */
package me.tallaro.android.base.biz.im.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.orhanobut.logger.Logger;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.biz.im.MapNavigator;
import me.tallaro.android.base.widget.CmTitleBar;

public class MapActivity extends BaseActivity implements
		AMapLocationListener, LocationSource,
		GeocodeSearch.OnGeocodeSearchListener, CmTitleBar.OnBackClickListener,
		CmTitleBar.OnRightTextClickListener {

	/**
	 * Extra keys shared by the incoming intent and the result intent, so callers must use these
	 * constants rather than their string values.
	 */
	public static final String KEY_LATITUDE = "getLatitude";
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_ADDRESS = "address";
	private MapView mMapView;
	private UiSettings mUiSettings;

	/**
	 * Set by the map in activate and cleared in deactivate; onLocationChanged forwards fixes only
	 * while it is non-null.
	 */
	LocationSource.OnLocationChangedListener mListener;
	AMapLocationClient mLocationClient;
	AMapLocationClientOption mLocationOption;
	private AMap aMap;
	private Marker marker;
	private String targetAddress;
	/**
	 * Both coordinates equal to zero means no target; the handlers below use that test to decide
	 * whether the marker may follow taps, fixes and geocode results.
	 */
	private double targetLatitude;
	private double targetLongitude;

	/**
	 * Created lazily on the first tap or drag end, then reused for every later reverse-geocode
	 * query.
	 */
	private GeocodeSearch geocoderSearch;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_map;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
        CmTitleBar mTitleBar = (CmTitleBar) findViewById(R.id.cm_title_bar);
		View targetLayout = findViewById(R.id.target_layout);
		TextView tvPosition = (TextView) findViewById(R.id.tv_target_position);
		findViewById(R.id.iv_navigation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapNavigator.openMap(MapActivity.this, targetLatitude, targetLongitude, targetAddress);
			}
		});

        if (mTitleBar != null) {
        	mTitleBar.setTitle("选择位置");
            mTitleBar.setRightText("发送");
        	mTitleBar.setOnRightTextListener(this);
        	mTitleBar.setOnBackClickListener(this);
		}

		// Only the presence of the address extra selects view mode; missing coordinate extras
		// default to 0.0, which the later zero tests still treat as no target.
		boolean canNavigate = getIntent().hasExtra(KEY_ADDRESS);
		if (canNavigate) {
			targetAddress = getIntent().getStringExtra(KEY_ADDRESS);
			targetLongitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0.0);
			targetLatitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0.0);
			if (mTitleBar != null) {
				mTitleBar.setTitle("位置信息");
				mTitleBar.setRightText("");
			}
			if (targetLayout != null) targetLayout.setVisibility(View.VISIBLE);
			if (tvPosition != null) tvPosition.setText(targetAddress);
		}

		mMapView = (MapView) findViewById(R.id.map);
		if (mMapView != null) {
			// The map view must receive the saved state before getMap is called on it.
			mMapView.onCreate(savedInstanceState);
		}
		if (mMapView != null) {
			aMap = mMapView.getMap(); //初始化地图控制器对象
			mUiSettings = aMap.getUiSettings();
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setZoomGesturesEnabled(true);
			mUiSettings.setCompassEnabled(true);
			mUiSettings.setMyLocationButtonEnabled(true);
			// Registering this activity as the location source makes the map call activate once
			// my-location is enabled, which starts the location client.
			aMap.setLocationSource(this);
			aMap.setMyLocationEnabled(true);
			LatLng position = new LatLng(39.906901, 116.397972);
			// Only a nonzero latitude or longitude moves the camera to the target. Otherwise the
			// marker starts at the fixed default point with no camera move.
			if (targetLatitude != 0 || targetLongitude != 0) {
				position = new LatLng(targetLatitude, targetLongitude);
				CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 18, 30, 0));
				aMap.animateCamera(update, 500, null);
			}
			MarkerOptions options = new MarkerOptions();
			// In view mode the snippet holds the target address; in pick mode it keeps the
			// placeholder text until a fix or geocode result replaces it.
			options.position(position).title(canNavigate ? "目标位置" : "选择位置").snippet(canNavigate ? targetAddress : "DefaultMarker");

			marker = aMap.addMarker(options);
			marker.setDraggable(true);
			marker.setVisible(true);

			aMap.setOnMarkerDragListener(markerDragListener);
			aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					// In view mode the marker stays on the target, but the tap is still
					// reverse-geocoded; onRegeocodeSearched then drops that result by the same
					// zero test.
					if (targetLatitude == 0 && targetLongitude == 0) {
						marker.setPosition(latLng);
					}
					if (null == geocoderSearch) {
						geocoderSearch = new GeocodeSearch(MapActivity.this);
						geocoderSearch.setOnGeocodeSearchListener(MapActivity.this);
					}
					// Looks up the address within 200 meters of the tapped point, in the map's own
					// coordinate type.
					RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, "autonavi");

					geocoderSearch.getFromLocationAsyn(query);

				}
			});
		}
	}

	@Override
	public boolean needButterKnife() {
		return false;
	}

    /**
     * The map view's lifecycle calls are forwarded from the matching activity callbacks.
     */
    @Override protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
		// The location client is released before the map view is destroyed.
		if (mLocationClient != null) mLocationClient.onDestroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

	@SuppressWarnings("ConstantConditions")
    @Override
	public void onRightTextClick() {
		// The result carries the marker's current position and snippet, so if no fix or geocode
		// has arrived, the snippet is still the placeholder text.
		Intent intent = new Intent();
		LatLng position = marker.getPosition();//获得图标的位置经纬度
		intent.putExtra(KEY_LONGITUDE, position.longitude);
		intent.putExtra(KEY_LATITUDE, position.latitude);
		intent.putExtra(KEY_ADDRESS, marker.getSnippet());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override public void activate(OnLocationChangedListener onLocationChangedListener) {
		mListener = onLocationChangedListener;
		// A client is built only when none exists; a repeated activate just swaps the listener,
		// and after deactivate a fresh client is created.
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			mLocationClient.setLocationListener(this);
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			mLocationClient.setLocationOption(mLocationOption);
			mLocationClient.startLocation();
		}
	}

	@Override public void deactivate() {
		mListener = null;
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	@Override public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes that arrive after deactivate are ignored because the listener is null by then.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getErrorCode() == 0) {
				mListener.onLocationChanged(amapLocation);
				LatLng position = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
				if (targetLatitude == 0 && targetLongitude == 0) {
					marker.setSnippet(amapLocation.getAddress());
					marker.setPosition(position);
					CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 18, 30, 0));
					aMap.animateCamera(update, 500, null);
				}
				// Stopping after the first good fix keeps later fixes from pulling the marker back
				// after the user has moved it.
				mLocationClient.stopLocation();
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
				Logger.e(errText);
			}
		}
	}

	@Override public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// 1000 is the search service's success code
		if (rCode == 1000) {
			// Geocode results update the snippet only in pick mode, so the target address shown in
			// view mode is never overwritten.
			if (targetLatitude == 0 && targetLongitude == 0) {
				marker.setSnippet(result.getRegeocodeAddress().getFormatAddress());
				marker.showInfoWindow();
			}
		}
	}

	@Override public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

	}

	@Override public void onBackClick() {
		finish();
	}

	/**
	 * A drag moves the marker and hides its bubble; the drop starts a reverse geocode whose answer
	 * arrives later in onRegeocodeSearched.
	 */
	AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {
		@Override public void onMarkerDragStart(Marker marker) {
			// Hides the info window so the address from the old position is not shown while
			// dragging.
			MapActivity.this.marker.hideInfoWindow();
		}

		@Override public void onMarkerDrag(Marker marker) {

		}

		@Override public void onMarkerDragEnd(Marker marker) {
			if (null == geocoderSearch) {
				geocoderSearch = new GeocodeSearch(MapActivity.this);
				geocoderSearch.setOnGeocodeSearchListener(MapActivity.this);
			}
			LatLng latLng = marker.getPosition();
			RegeocodeQuery query = new RegeocodeQuery(
					new LatLonPoint(latLng.latitude, latLng.longitude), 200, "autonavi");
			// The query is asynchronous, so the info window shown below still holds the old
			// snippet until the new address arrives.
			geocoderSearch.getFromLocationAsyn(query);
			// Copies the dragged marker's position, snippet and title onto the field marker, which
			// onRightTextClick reads when sending.
			MapActivity.this.marker.setPosition(marker.getPosition());
			MapActivity.this.marker.setSnippet(marker.getSnippet());
			MapActivity.this.marker.setTitle(marker.getTitle());
			MapActivity.this.marker.showInfoWindow();
		}
	};
}
