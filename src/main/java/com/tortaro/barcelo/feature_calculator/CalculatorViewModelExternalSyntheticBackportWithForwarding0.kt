package com.tortaro.barcelo.feature_calculator
