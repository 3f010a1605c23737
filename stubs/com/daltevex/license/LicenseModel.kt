// Stand-in for com.daltevex.license.LicenseModel, an outside library that can't be had here: only a type in signatures.
package com.daltevex.license

interface LicenseModel
