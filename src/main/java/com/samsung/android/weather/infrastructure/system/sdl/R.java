package com.samsung.android.weather.infrastructure.system.sdl;

final public class R {
    private R(){}
}
