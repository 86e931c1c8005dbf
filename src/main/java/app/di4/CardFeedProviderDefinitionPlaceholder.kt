package app.di4
