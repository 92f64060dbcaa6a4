package com.koogame.momoto_dx;

import org.cocos2dx.moto38.Moto38;

/**
 * The game's activity: MainActivity extends it to run Moto38's start.
 */
public class MotorActivity extends Moto38 {
}
